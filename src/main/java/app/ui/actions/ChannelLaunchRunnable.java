/*
 * Decides what the app shows or plays when the main activity starts, and reschedules itself on the
 * activity handler until the data it needs is ready. Each run rechecks, in order, parental access,
 * configured providers, provider readiness flags, profile choice and the VPN requirement, and any
 * of these can stop the run. It then serves a channel or VOD id left pending on the activity, then
 * a pinned or last played channel, and finally falls back to opening the channel browser. Progress
 * is reported through analytics events sent by track.
 */
package app.ui.actions;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import appnovatica.tv.R;

import app.actions.LiveFragment;
import app.actions.ProviderFlags;
import app.anim.LiveTransition;
import app.anim.ScreenTransition;
import app.channels.CategoryPreference;
import app.playstate.ConfigLoader;
import app.channels.EpgRepository;
import app.channels.ParentalLock;
import app.channels.ProfileManager;
import app.channels.ProgrammeLoader;
import app.channels.TaskScheduler;
import app.channels.VodRepository;
import app.core.UiHelper;
import app.core.VpnState;
import app.core2.NetworkUtils;
import app.epg2.Epg;
import app.folder.VodNode;
import app.lang.Pair;
import app.model2.ActionDialog;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;
import app.playback.EventLog;
import app.playback.PlaylistStore;
import app.display.PlaybackState.PlayerLauncher;
import app.playstate.CacheEntry;
import app.playstate.ChannelResolver;
import app.playstate.ConfigRegistry;
import app.settings.ActionMenu;
import app.settings.AppSettings;
import app.settings.Settings2;
import app.analytics.EventSink;
import app.tasks.UiActionTask;
import app.tasks2.TaskDispatcher;
import app.ui.ActivityHandler;
import app.ui.Bread;
import app.util.ObjectUtils;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity2;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

/**
 * Holds no state besides the handler and activity. Every decision is re-read from settings and
 * shared flags on each run, so reposting this same instance is how a retry happens.
 */
public final class ChannelLaunchRunnable implements Runnable {
    public final ActivityHandler handler;
    public final MainActivity2 main;

    /**
     * Sends an auto_act analytics event whose single action entry names the step taken, such as
     * no_prov or last_ch.
     */
    public static void track(String str) {
        EventSink.dispatch("auto_act", Collections.singletonMap("action", str));
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Nothing happens when this value is null or its isFinishing returns true; the runnable is
        // then neither continued nor reposted.
        d1.q_2 activity = this.main.g();
        if (activity != null) {
            boolean finishing = activity.isFinishing();
            String categoryId = null;
            if (finishing) {
                activity = null;
            }
            if (activity != null) {
                // Set to 1 once a pinned or last played channel is started. While it stays 0, the
                // browser fallbacks at the end are tried.
                int started = 0;
                // When ParentalLock.isAccessAllowed returns false, the run stops and an unlock
                // request is made; the task passed to it is built around this same runnable.
                if (!ParentalLock.isAccessAllowed()) {
                    track("req_unlock");
                    UiActionTask retry = new UiActionTask(28, this);
                    ParentalLock.requestUnlock(activity, 2, false, new UiActionTask(13, retry));
                    return;
                }
                // With no active playlist items, the provider list is shown instead and nothing is
                // launched.
                if (!PlaylistStore.hasActiveItems()) {
                    track("no_prov");
                    ActionMenu.showProviders(activity);
                    return;
                }
                // Bit 8 of ProviderFlags.flags gates everything below. While it is clear, the
                // final else branch reposts this runnable every 50 ms, which repeats the access
                // and provider checks each time.
                if ((ProviderFlags.flags & 8) == 8) {
                    // The profile selector is shown only when asking is enabled and more than one
                    // profile exists. Because it comes before the bit 2 wait, it can appear before
                    // bit 2 is set.
                    if (Settings2.askProfile.getBoolean()) {
                        if (ProfileManager.profiles.size() > 1) {
                            track("sel_profile");
                            ProfileManager.showSelector(activity);
                            return;
                        }
                    }
                    // Bit 2 of the flags is awaited by reposting every 50 ms, before any pending
                    // id or pinned channel is handled.
                    if ((ProviderFlags.flags & 2) != 2) {
                        this.handler.postDelayed(this, 50L);
                        return;
                    }
                    // When a VPN is required but not active, every outcome of this block returns.
                    // No playback or browser opening happens on this run, and the pending ids stay
                    // in place.
                    if (Settings2.requireVpn.getBoolean() && !VpnState.isActive()) {
                        if (!VpnState.isActive()) {
                            // Try the known VPN clients first, then fall back to the system VPN settings
                            for (String packageName : Arrays.asList(new String[]{"de.blinkt.openvpn", "com.wireguard.android",
                                    "net.openvpn.openvpn", "com.nordvpn.android", "com.expressvpn.vpn",
                                    "com.surfshark.vpnclient.android", "com.cyberghostvpn", "com.privatevpn.android",
                                    "com.ipvanish.vpnclient", "com.windscribe.vpn"})) {
                                // Packages are tried in list order. A missing package throws
                                // ActivityNotFoundException, which moves on to the next one, and
                                // the first one that starts ends the run with a reminder toast.
                                try {
                                    Intent intent = new Intent();
                                    intent.setPackage(packageName);
                                    intent.setAction("android.intent.action.MAIN");
                                    intent.addCategory("android.intent.category.LAUNCHER");
                                    intent.addFlags(268435456);
                                    activity.startActivity(intent);
                                    Toast.makeText(activity,
                                            BaseApplication.AppAccess.get().getString(R.string.ensure_vpn_on_start), 1).show();
                                    return;
                                } catch (ActivityNotFoundException ignored) {}
                            }
                            // Reached only when none of the listed packages could be started. The
                            // system VPN settings screen is the last resort, and if that is
                            // missing too, an error message is shown.
                            try {
                                activity.startActivity(new Intent("android.settings.VPN_SETTINGS"));
                                return;
                            } catch (ActivityNotFoundException ignored) {
                                UiHelper.showMessage(activity,
                                        "VPN: "
                                        + BaseApplication.AppAccess.get().getString(R.string.error_occurred)
                                        + " (1)", null);
                                return;
                            }
                        }
                    } else {
                        // A channel id left on the activity takes priority over every later step;
                        // when it is served, the run ends.
                        if (this.main.pendingChannelId != null) {
                            int handled;
                            if ((ProviderFlags.flags & 2) == 2) {
                                track("intent_ch");
                                Channel2 channel = EpgRepository.findChannel(TaskScheduler.channelSource, this.main.pendingChannelId);
                                MainActivity2 main = this.main;
                                Pair pendingTime = main.pendingSeek;
                                // Both pending fields are cleared before the lookup result is
                                // checked. An id that matches no channel is therefore dropped
                                // rather than retried, and the run falls through to the VOD and
                                // default steps.
                                main.pendingChannelId = null;
                                main.pendingSeek = null;
                                if (channel == null) {
                                    handled = 0;
                                } else {
                                    Epg programme;
                                    // The first value of pendingSeek is a start time, and the
                                    // programme covering it on this channel is used. When none
                                    // exists, a placeholder Epg is made that starts at that time
                                    // and ends ScreenTransition.hours(3) later.
                                    if (pendingTime != null) {
                                        long time = ((Number) pendingTime.first).longValue();
                                        programme = ProgrammeLoader.findProgramme(time, channel);
                                        if (programme == null) {
                                            long start = ((Number) pendingTime.first).longValue();
                                            long time2 = ((Number) pendingTime.first).longValue();
                                            long end = ScreenTransition.hours(3) + time2;
                                            programme = new Epg(start, end, channel.id);
                                        }
                                    } else {
                                        programme = null;
                                    }
                                    Channel category;
                                    // With the channel browser enabled, the secondary value is
                                    // always used. Otherwise a setting picks primary or secondary;
                                    // it is read once and then kept in CategoryPreference.cached
                                    // for later runs.
                                    if (!AppSettings.channelBrowser.booleanValue(true)) {
                                        Boolean cached = CategoryPreference.cached;
                                        boolean useSecondary;
                                        if (cached != null) {
                                            useSecondary = cached;
                                        } else {
                                            useSecondary = AppSettings.useSecondaryCategory.booleanValue(true);
                                            CategoryPreference.cached = useSecondary;
                                        }
                                        if (!useSecondary) {
                                            category = (Channel) ActionDialog.primary.getValue();
                                        } else {
                                            category = (Channel) ActionDialog.secondary.getValue();
                                        }
                                    } else {
                                        category = (Channel) ActionDialog.secondary.getValue();
                                    }
                                    String catId;
                                    // When no category was chosen, the channel's own parent
                                    // category supplies the breadcrumb id; with neither, the id is
                                    // null.
                                    if (category != null) {
                                        catId = category.id;
                                    } else {
                                        Channel parent = channel.category;
                                        catId = parent != null ? parent.id : null;
                                    }
                                    Bread bread = new Bread(catId, channel.id);
                                    // Without a programme, the launch uses mode 0 and no Show;
                                    // with one, it uses mode 1 and wraps the programme in a Show.
                                    if (programme == null) {
                                        PlayerLauncher.launch(activity, 0, channel, null, bread, 0L, null, false, false, 992);
                                    } else {
                                        PlayerLauncher.launch(activity, 1, channel, new Show(programme), bread, 0L, null, false, false, 992);
                                    }
                                    handled = 1;
                                }
                            } else {
                                this.handler.postDelayed(this, 200L);
                                handled = 1;
                            }
                            if (handled != 0) {
                                return;
                            }
                        }
                        // A pending VOD id needs bit 0x80 of ProviderFlags.flags. Until that bit
                        // is set, the runnable reposts itself every 200 ms.
                        if (this.main.pendingVodId != null) {
                            int handled;
                            if ((ProviderFlags.flags & 0x80) == 128) {
                                track("intent_vod");
                                // Searches the listed VOD nodes in order for the first whose info
                                // id equals the pending id; found stays null when the list runs
                                // out.
                                Iterator iterator = VodRepository.listItems(TaskScheduler.vodRepository, null, 3).iterator();
                                Object found;
                                do {
                                    if (!iterator.hasNext()) {
                                        found = null;
                                        break;
                                    }
                                    found = iterator.next();
                                } while (!ObjectUtils.areEqual(((VodNode) found).info.getId(), this.main.pendingVodId));
                                VodNode item = (VodNode) found;
                                // pendingVodId is cleared only when a match is found. With no
                                // match, the run continues to the pinned and last-channel steps
                                // with the id still set.
                                if (item == null) {
                                    handled = 0;
                                } else {
                                    VodRepository vodRepository = TaskScheduler.vodRepository;
                                    item.source = VodRepository.defaultSource();
                                    this.main.pendingVodId = null;
                                    // A node with children opens as a group in a new VodFragment
                                    // on the vod screen; a node without children is opened
                                    // directly through the repository.
                                    if (!item.children.isEmpty()) {
                                        MainActivity2 main = this.main;
                                        VodFragment vodFragment = new VodFragment();
                                        vodFragment.pendingGroup = item;
                                        main.showScreen("vod", vodFragment, false, new ScreenTransition());
                                    } else {
                                        VodRepository.openItem(vodRepository, activity, item, 28);
                                    }
                                    handled = 1;
                                }
                            } else {
                                this.handler.postDelayed(this, 200L);
                                handled = 1;
                            }
                            if (handled != 0) {
                                return;
                            }
                        }
                        MainActivity2 main = this.main;
                        // The pinned-channel and resume steps run only when isTrialActive returns
                        // true. Otherwise started stays 0 and only the browser fallbacks remain.
                        if (BaseApplication.AppAccess.get().isTrialActive()) {
                            ChannelResolver resolver = new ChannelResolver(11);
                            EpgRepository channelSource = TaskScheduler.channelSource;
                            // A pinned channel wins over resuming the last one.
                            Channel2 channel = EpgRepository.findChannel(channelSource, AppSettings.pinnedChannelId.get());
                            if (channel != null) {
                                track("fixed_ch");
                                Channel category = (Channel) resolver.resolve(channel, null);
                                // playFixedDirectly chooses between playing through the activity
                                // and showing the live screen with a supplier of the resolved
                                // category.
                                if (AppSettings.playFixedDirectly.booleanValue(true)) {
                                    main.playChannel(category, channel);
                                } else {
                                    LiveFragment liveFragment = new LiveFragment();
                                    liveFragment.channelSupplier = new TaskDispatcher(27, category);
                                    main.showScreen("live", liveFragment, true, new LiveTransition());
                                }
                                EventLog.markStart();
                                // Whichever way the pinned channel was opened, a
                                // PlayChannelRunnable is posted to the main handler 200 ms later
                                // to launch it through PlayerLauncher.
                                long delay = 200L;
                                PlayChannelRunnable playTask = new PlayChannelRunnable(activity, channel, category);
                                if (delay <= 0L) {
                                    ((Handler) NetworkUtils.mainHandler.getValue()).post(playTask);
                                } else {
                                    ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(playTask, delay);
                                }
                                started = 1;
                            } else {
                                // A resume mode of no is treated the same as a null one: both skip
                                // resuming.
                                String resumeMode = AppSettings.resumeMode.stringValue(true);
                                if (ObjectUtils.areEqual(resumeMode, "no")) {
                                    resumeMode = null;
                                }
                                if (resumeMode != null) {
                                    // The extras of the LAST cache entry supply the channel id,
                                    // the category hint passed to the resolver, and the type,
                                    // either live or archive. Nothing is resumed when the entry or
                                    // its channel is missing.
                                    CacheEntry last = ConfigLoader.load(ConfigRegistry.LAST, null);
                                    if (last != null) {
                                        Map data = last.extras;
                                        Channel2 lastChannel = EpgRepository.findChannel(channelSource, (String) data.get("channel"));
                                        if (lastChannel != null) {
                                            Channel category = (Channel) resolver.resolve(lastChannel, data.get("category"));
                                            // A second channel id from global config key 136 is
                                            // forwarded as a channel2 extra only when it is
                                            // non-blank and resolves to a known channel; otherwise
                                            // extras is null.
                                            String secondId = ScreenTransition.blankToNull(ConfigLoader.getGlobalString("136"));
                                            Channel2 secondChannel;
                                            Map extras;
                                            if (secondId != null && (secondChannel = EpgRepository.findChannel(channelSource, secondId)) != null) {
                                                extras = Collections.singletonMap("channel2", secondChannel.id);
                                            } else {
                                                extras = null;
                                            }
                                            track("last_ch");
                                            // For type live, the browser is opened, then the
                                            // channel is launched in mode 0 with the resolved or
                                            // parent category as the breadcrumb.
                                            if (ObjectUtils.areEqual(data.get("type"), "live")) {
                                                main.openBrowser();
                                                EventLog.markStart();
                                                if (category != null) {
                                                    categoryId = category.id;
                                                } else {
                                                    Channel parent = lastChannel.category;
                                                    if (parent != null) {
                                                        categoryId = parent.id;
                                                    }
                                                }
                                                String channelId = lastChannel.id;
                                                PlayerLauncher.launch(activity, 0, lastChannel, null, new Bread(categoryId, channelId), 0L, extras, false,
                                                        false, 936);
                                                started = 1;
                                            } else if (ObjectUtils.areEqual(data.get("type"), "archive")) {
                                                Epg programme = last.channel;
                                                // An archive entry without a stored programme leaves
                                                // started at 0, so the fallbacks below still run.
                                                if (programme != null) {
                                                    main.openBrowser();
                                                    // The stored programme is resumed in mode 1 only
                                                    // when the resume mode is not live and the programme
                                                    // starts no earlier than the channel's archive
                                                    // start. Otherwise the channel launches in mode 0
                                                    // like a live entry; for example, a programme
                                                    // starting one second before getArchiveStart() takes
                                                    // the mode 0 branch.
                                                    if (!resumeMode.equals("live") && programme.startTime >= lastChannel.getArchiveStart()) {
                                                        EventLog.markStart();
                                                        if (category != null) {
                                                            categoryId = category.id;
                                                        } else {
                                                            Channel parent = lastChannel.category;
                                                            if (parent != null) {
                                                                categoryId = parent.id;
                                                            }
                                                        }
                                                        String channelId = lastChannel.id;
                                                        Bread bread = new Bread(categoryId, channelId);
                                                        PlayerLauncher.launch(activity, 1, lastChannel, new Show(programme), bread, 0L, extras, false,
                                                                false, 928);
                                                    } else {
                                                        EventLog.markStart();
                                                        if (category != null) {
                                                            categoryId = category.id;
                                                        } else {
                                                            Channel parent = lastChannel.category;
                                                            if (parent != null) {
                                                                categoryId = parent.id;
                                                            }
                                                        }
                                                        String channelId = lastChannel.id;
                                                        PlayerLauncher.launch(activity, 0, lastChannel, null, new Bread(categoryId, channelId), 0L, extras,
                                                                false, false, 936);
                                                    }
                                                    started = 1;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // These fallbacks apply when nothing was started. A non-blank global
                        // config value under key 126, or an enabled channel browser, opens the
                        // browser; with neither, nothing more is done.
                        if (started == 0) {
                            if (ScreenTransition.blankToNull(ConfigLoader.getGlobalString("126")) != null) {
                                track("fixed_cat");
                                this.main.openBrowser();
                                return;
                            }
                            if (AppSettings.channelBrowser.booleanValue(true)) {
                                track("ch_browser");
                                this.main.openBrowser();
                                return;
                            }
                        }
                    }
                } else {
                    // Bit 8 is not yet set, so the whole sequence is tried again in 50 ms.
                    this.handler.postDelayed(this, 50L);
                }
            }
        }
    }

    public ChannelLaunchRunnable(ActivityHandler activityHandler, MainActivity2 mainActivity2) {
        this.handler = activityHandler;
        this.main = mainActivity2;
    }
}
