/*
 * Bundles many small UI and playback actions behind one entry point. The constructor stores a
 * numeric id and an untyped payload. b() switches on that id, casts the payload to the type the
 * chosen case expects, and runs the case. Some cases perform a side effect and return Unit, such
 * as seeking, posting to the shared Handler, pinning or hiding a channel, or scheduling work.
 * Others build and return a value such as a view, a media type, a list of strings or a stream
 * entry. Each instance holds only its id and payload.
 */
package app.tasks;

import actions.MessageThenOptions;
import app.tasks2.RefreshRunnable;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import actions.LoginPrompt;
import actions.StartupHook;
import app.backup.BackupMenu;
import app.backup.BackupOptions;
import app.backup.CacheStore;
import app.backup.KeySetHolder;
import app.browse.RecentChannelsPresenter;
import app.channels.ChannelMeta;
import app.channels.Closeables;
import app.channels.TaskScheduler;
import app.receiver.Config;
import app.core.DeviceInfo;
import app.core.UiHelper;
import app.core2.NetworkUtils;
import app.core3.TagParser;
import app.display.HudUpdateTask;
import app.display.PlaybackErrorHandler;
import app.display.PlaybackState;
import app.display.PlayerKeyHandler;
import app.epg.EpgHolder;
import app.epg.guide.EpgState;
import app.epg.search.XmltvParser;
import app.epg2.Epg;
import app.iptv.DispatchingRunnable;
import app.iptv.PortalClient;
import app.iptv.VodCatalog;
import app.items.DividerItem;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;
import app.playback.EventLog;
import app.playstate.Preference;
import app.serial.StringUtils;
import app.settings.ActionConfig;
import app.settings.SettingsOptionsProvider;
import app.settings.ActionMenu;
import app.settings.AppSettings;
import app.settings.DefaultConfigs;
import app.settings.MenuConfig;
import app.settings.DefaultPresets;
import app.settings.SettingsSearchCallback;
import app.settings.PipPositionSettings;
import app.settings.SettingsScreen;
import app.sort.KeyComparator;
import app.streams.StreamEntry;
import app.tasks2.ActivityDialog;
import app.tasks2.BiFunctionSwitch;
import app.tasks2.BottomSheet;
import app.tasks2.CallTask;
import app.tasks2.Callback;
import app.tasks2.DataLoader;
import app.tasks2.FilterToggle;
import app.tasks2.FutureShowSheet;
import app.ui.actions.EpgProviderMenu;
import app.units.UnitLabels;

import appnovatica.tv.R;

import com.ramotion.fluidslider.FluidSlider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import studio.daldefen.ottnavigator.MainActivity2;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.ui.views.OutlineTextView;
import studio.daldefen.ottnavigator.ui.views.PlayerHud;
import studio.daldefen.ottnavigator.ui.views.PlayerLayerOverlayView;

import unnamed.NameResolver;

/**
 * Runs one of several small actions, chosen by taskId, on the given payload.
 */
public final class OverlayActionTask implements ua.a_2 {
    /**
     * Selects the case that b() runs. Ids 0 to 28 have their own cases, and any other id falls to
     * the default case, which treats the payload as a Channel.
     */
    public final int taskId;
    /**
     * Must be of the type that the chosen case casts to, or b() throws ClassCastException.
     */
    public final Object payload;

    public OverlayActionTask(int taskId, Object payload) {
        this.taskId = taskId;
        this.payload = payload;
    }

    /**
     * The presenter argument is not kept; this always builds task 6, which adds the payload's
     * category id to the recent channels.
     */
    public OverlayActionTask(RecentChannelsPresenter presenter, Object payload) {
        this(6, payload);
    }

    /**
     * The Config argument is ignored; the result is the same task 13 as the constructor below.
     */
    public OverlayActionTask(List<String> payload, Config ignored) {
        this(13, payload);
    }

    /** Task 13 with the step strings that a cloud answer listed; the request itself is not kept. */
    public OverlayActionTask(List<String> payload, lf.b_2 request) {
        this(13, payload);
    }

    /** The same as b(), under the name that the grid sheet calls. */
    public final Object compute() {
        return b();
    }

    /**
     * Each case returns kotlin.Unit when it only performs a side effect, so callers that expect a
     * value get one from every branch.
     */
    @Override
    public final Object b() {
        switch (taskId) {
            case 0: {
                // Seek to the slider position once the user lets go
                PlayerHud hud = (PlayerHud) payload;
                // Clears the seeking flag that the press handler sets, so the HUD stops treating
                // the slider as being dragged.
                hud.isSeeking = false;
                PlaybackState state = hud.playerState;
                long duration = state.getPosition();
                FluidSlider slider = hud.seekBar;
                // The slider's fraction is scaled by the player value read above; for example,
                // 0.25 of 600000 gives 150000.
                long position = (long) (slider.getPosition() * duration);
                PlaybackState s = hud.playerState;
                // Seekable streams jump straight to the computed position; otherwise the same
                // number goes to seekRelative instead.
                if (s.isSeekable()) {
                    PlayerActivity activity = hud.activity;
                    activity.seekTo(position);
                } else {
                    PlayerActivity activity = hud.activity;
                    activity.seekRelative(position);
                }
                PlayerActivity activity = hud.activity;
                // Marks user activity after either branch, so the HUD stays in its active state
                // after a seek.
                activity.markUserActivity(true);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                PlayerLayerOverlayView view = (PlayerLayerOverlayView) payload;
                PlaybackState s = view.state;
                // Returns the first value of the screen-size result for the player's activity as
                // an int.
                return ((Number) UiHelper.getScreenSize(s.activity).e).intValue();
            }
            case 2: {
                BottomSheet sheet = (BottomSheet) payload;
                ActivityDialog dialog = sheet.dialog.dialog;
                // The dialog's views must be rebuilt before updateViews() runs, because that call
                // reads them.
                sheet.views = sheet.new Views(dialog);
                sheet.updateViews();
                // The delay is fixed at 50, so the postDelayed branch always runs and the refresh
                // happens 50 ms later on the shared Handler.
                long delay = Integer.valueOf(50).longValue();
                RefreshRunnable refresh = new RefreshRunnable(sheet);
                if (delay <= 0L) {
                    ((Handler) NetworkUtils.sharedLogger.getValue()).post(refresh);
                } else {
                    ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(refresh, delay);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                // Hands the sheet to ActionTask id 2 through the default scheduler instead of
                // running it here.
                NetworkUtils.scheduleDefault(new ActionTask(2, (FutureShowSheet) payload));
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                // Builds a new Content view bound to this toggle's panel; each call makes a fresh
                // instance.
                return ((FilterToggle) payload).panel.new Content();
            }
            case 5: {
                DataLoader f = (DataLoader) payload;
                Activity ctx = f.activity;
                OutlineTextView txt = new OutlineTextView(ctx, null, 6, 0);
                // Text size comes from the theme's font_huge attribute in raw pixels, because unit
                // 0 of setTextSize is COMPLEX_UNIT_PX.
                txt.setTextSize(0, UiHelper.getCachedDimension(ctx, R.attr.font_huge));
                txt.setTypeface(ctx.getResources().getFont(R.font.clear));
                return txt;
            }
            case 6: {
                Channel2 ch2 = (Channel2) payload;
                Channel channel = ch2.category;
                // A channel without a category adds null to the recent list.
                String cid = channel != null ? channel.id : null;
                RecentChannelsPresenter.addToRecent(cid);
                return kotlin.Unit.INSTANCE;
            }
            case 7: {
                PortalClient client = (PortalClient) payload;
                app.lang.Pair[] fields = new app.lang.Pair[2];
                String[] table = UnitLabels.labels;
                // Both key/value pairs are read from the label table by numeric handles and are
                // not readable here.
                fields[0] = new app.lang.Pair<>(Closeables.hiddenString(64570538328064L, table), Closeables.hiddenString(64592013164544L, table));
                fields[1] = new app.lang.Pair<>(Closeables.hiddenString(64647847739392L, table), Closeables.hiddenString(64677912510464L, table));
                // Sends the two pairs through fetchWithRetry with the fixed flags and the limit of
                // 30 shown.
                PortalClient.fetchWithRetry(client, ia.z_2.K(fields), false, false, null, false, 30);
                return kotlin.Unit.INSTANCE;
            }
            case 8: {
                VodCatalog f = (VodCatalog) payload;
                // Returns whatever session the catalog builds, without caching it here.
                return f.buildSession();
            }
            case 9: {
                EpgState s = (EpgState) payload;
                Activity ctx = s.activity;
                TextView txt = new TextView(ctx);
                txt.setEllipsize(TextUtils.TruncateAt.END);
                txt.setTextScaleX(0.9f);
                txt.setTypeface((Typeface) UiHelper.lazyValue.getValue());
                // The same lazily computed padding is used on both sides, and there is no vertical
                // padding.
                txt.setPadding(((Number) s.lazyThird.getValue()).intValue(), 0,
                               ((Number) s.lazyThird.getValue()).intValue(), 0);
                txt.setGravity(android.view.Gravity.START);
                txt.setBackgroundResource(R.drawable.bg_tvg_epg_vert);
                // Exactly two lines, ending in an ellipsis when cut. The view takes clicks but not
                // focus, so it acts as a touch target without entering key navigation.
                txt.setLines(2);
                txt.setClickable(true);
                txt.setFocusable(false);
                return txt;
            }
            case 10: {
                // Media type from the Content-Type header, null if missing or invalid
                f3.a_2 r = (f3.a_2) payload;
                String ct = r.f.get("Content-Type");
                if (ct != null) {
                    try {
                        // MediaType.get throws IllegalArgumentException on a malformed value; that
                        // is caught here and returned as null.
                        return okhttp3.MediaType.Companion.get(ct);
                    } catch (IllegalArgumentException e) {
                        return null;
                    }
                }
                return null;
            }
            case 11: {
                LoginPrompt f = (LoginPrompt) payload;
                // The delay is fixed at -1, so the post branch always runs and the message goes to
                // the shared Handler at once.
                long delay = Integer.valueOf(-1).longValue();
                MessageThenOptions message = new MessageThenOptions(f);
                if (delay <= 0L) {
                    ((Handler) NetworkUtils.sharedLogger.getValue()).post(message);
                } else {
                    ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(message, delay);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 12: {
                // Each call returns a fresh StartupHook instance.
                return new StartupHook();
            }
            case 13: {
                // Each step is "code" or "code^arg"; the masked code selects the action
                List<String> steps = (List<String>) payload;
                // The list is presized from the step count; every step yields exactly one pair,
                // including steps that fail to parse.
                int size = ia.k_2.H(steps);
                List<app.lang.Pair> pairs = new ArrayList<>(size);
                for (String step : steps) {
                    app.lang.Pair p;
                    if (db.l_2.d0(step, '^')) {
                        // A code that does not parse becomes 0. After masking, 0 matches no action
                        // and takes the default branch.
                        int code = StringUtils.parseIntOr(0, db.l_2.H0(step, '^'));
                        String arg = db.l_2.D0('^', step, step);
                        // Every code is ANDed with the same mask before matching. For example, the
                        // step 4128 keeps all its bits, stays 4128, and starts the scheduler.
                        p = new app.lang.Pair<>(code & 0x67303738, arg);
                    } else {
                        int code = StringUtils.parseIntOr(0, step);
                        p = new app.lang.Pair<>(code & 0x67303738, null);
                    }
                    pairs.add(p);
                }
                // All steps are parsed before any step runs, so actions run in list order.
                for (app.lang.Pair p : pairs) {
                    int code = ((Number) p.e).intValue();
                    // The argument is parsed for steps written with a caret but is not read by any
                    // of the actions below.
                    String arg = (String) p.j;
                    switch (code) {
                        case 4128: {
                            TaskScheduler.startUp();
                            break;
                        }
                        case 16782632: {
                            long offset = StringUtils.secondsToMillis(18);
                            long interval = StringUtils.secondsToMillis(22);
                            // Schedules the next run after 18 plus 22 seconds, converted to
                            // milliseconds and summed.
                            TaskScheduler.scheduleDelayed(StringUtils.addLongs(offset, interval));
                            break;
                        }
                        case 623912704: {
                            // Disables the EPG store's cache; nothing in this task turns it back
                            // on.
                            EpgHolder.store.cacheEnabled = false;
                            break;
                        }
                        case 1160779048: {
                            TaskScheduler.scheduleDefaultRange(TaskScheduler.INSTANCE);
                            break;
                        }
                        default: {
                            // Unknown codes only look up a hidden string by handle; no other
                            // action runs and the loop continues.
                            Closeables.hiddenString(139745350909952L);
                            break;
                        }
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            case 14: {
                TagParser.TagEntry pair = (TagParser.TagEntry) payload;
                // Starts as the shared empty list, which is returned unchanged when the entry has
                // no key.
                List result = app.collections.EmptyLists.e;
                String screenKey = pair.key;
                if (screenKey != null) {
                    NameResolver resolver = NameResolver.INSTANCE;
                    String screenKeyNorm = resolver.resolveName(screenKey);
                    String screenValue = pair.value;
                    String screenValueNorm = screenValue != null ? resolver.resolveName(screenValue) : null;
                    // The result has one entry when the value is null and two when both parts
                    // resolve; every entry starts with a space and ends with an equals sign, as in
                    // " key=".
                    if (screenValueNorm == null) {
                        result = Collections.<String>singletonList(" " + screenKeyNorm + "=");
                    } else {
                        result = Arrays.asList(
                            android.support.v4.media.a_2.j(" ", screenKeyNorm, "="),
                            android.support.v4.media.a_2.j(" ", screenValueNorm, "=")
                        );
                    }
                }
                return result;
            }
            case 15: {
                XmltvParser f = (XmltvParser) payload;
                Collection items = f.config.sourceIds;
                // Returns the provider hint only when the config lists at least one source id; a
                // null or empty collection gives an empty string.
                return (items != null && !items.isEmpty()) ? "Contact your provider!" : "";
            }
            case 16: {
                MainActivity2 activity = (MainActivity2) payload;
                // Reloads the main activity with the first flag set and the second cleared; case
                // 14 of PlaybackActionTask uses the reverse pair.
                activity.reload(true, false);
                return kotlin.Unit.INSTANCE;
            }
            case 17: {
                Activity activity = (Activity) payload;
                // Settings options with id 23 are passed into the action config as its extras.
                SettingsOptionsProvider extras = new SettingsOptionsProvider(23);
                // The seven sub-configurations are listed in the order they are passed; the final
                // integer is passed through as given.
                ActionConfig config = new ActionConfig(false, extras, null, null, null, null, null, null, null, null, null, null, null, ia.i.l0(new ActionConfig[]{ new DefaultConfigs(), new SettingsSearchCallback(), new PipPositionSettings(), new MenuConfig(), new DefaultPresets(), (ActionConfig) ActionMenu.itemFactory.invoke(), new SettingsScreen() }), null, null, false, null, false, false, false, false, 8380413);
                // The config is passed both as the receiver and as the argument, and it opens from
                // the given activity.
                config.launch(activity, config);
                return kotlin.Unit.INSTANCE;
            }
            case 18: {
                BackupMenu m = (BackupMenu) payload;
                // The first four flags are set, the fifth is cleared, and the last argument is 48.
                BackupOptions options = new BackupOptions(true, true, true, true, false, 48);
                // Asks the menu to prompt for password protection with these options, using the
                // menu's own activity.
                m.promptPasswordProtection(m.activity, options);
                return kotlin.Unit.INSTANCE;
            }
            case 19: {
                KeySetHolder s = (KeySetHolder) payload;
                String action = "f_vodfav";
                // Stores under the f_vodfav key and hands the holder to Callback id 13.
                CacheStore.save(action, new Callback(13, s));
                return kotlin.Unit.INSTANCE;
            }
            case 20: {
                ((DispatchingRunnable) payload).invoke();
                return kotlin.Unit.INSTANCE;
            }
            case 21: {
                // The launcher's title resource is passed to the divider as its only argument.
                int requestCode = ((DeviceInfo.LauncherInfo) payload).titleRes;
                return new DividerItem(requestCode);
            }
            case 22: {
                ((CallTask) payload).call();
                return kotlin.Unit.INSTANCE;
            }
            case 23: {
                // First entry, after sorting when there is more than one
                ArrayList<StreamEntry> entries = (ArrayList<StreamEntry>) payload;
                int size = entries.size();
                // An empty list gives null rather than throwing.
                if (size == 0) return null;
                if (size != 1) {
                    // Only lists with two or more entries are sorted. The sort uses KeyComparator
                    // id 1 wrapping BiFunctionSwitch id 11, and the first entry of that ordering
                    // is returned.
                    BiFunctionSwitch bs = new BiFunctionSwitch(11);
                    return (StreamEntry) ia.q_2.U(ia.q_2.k0(entries, new KeyComparator(1, bs)));
                }
                return (StreamEntry) ia.q_2.U(entries);
            }
            case 24: {
                PlaybackState state = ((PlayerKeyHandler) payload).state;
                Epg event = state.getCurrentEvent(false);
                // When no programme is current, nothing is logged and playback is left as it is.
                if (event == null) return kotlin.Unit.INSTANCE;
                // The failure is logged under the current channel's id before the show is played.
                EventLog.logFailure(state.channel.id);
                // Restarts playback of the current event as a Show on the same channel and bread
                // list, with the fixed mode and flag arguments shown.
                PlayerActivity.startPlayback(state.activity, 1, new Show(event), state.channel, state.bread, 1, 0L, false, 96);
                return kotlin.Unit.INSTANCE;
            }
            case 25: {
                // Replays through the handler with a null source, passing 3 as its mode argument.
                PlaybackErrorHandler.playSource((PlaybackErrorHandler) payload, null, 3);
                return kotlin.Unit.INSTANCE;
            }
            case 26: {
                HudUpdateTask task = (HudUpdateTask) payload;
                // The dimension is truncated to an int, so a value of 48.7 px returns 48.
                return (int) task.activity.getResources().getDimension(R.dimen.play_menu_cell_edge_height3);
            }
            case 27: {
                // Clears the pinned channel if it is this one, else pins it
                Channel2 ch = (Channel2) payload;
                Preference pref = AppSettings.pinnedChannelId;
                String cid = ch.id;
                // Pressing the action twice on the same channel pins it and then clears the pin.
                if (b4.b_2.e(cid, pref.resolve())) {
                    pref.setValue(null);
                } else {
                    pref.setValue(ch.id);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 28: {
                ((EpgProviderMenu) payload).showProviderPicker();
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // Toggles the channel's hidden flag
                Channel ch = (Channel) payload;
                ChannelMeta meta = ch.meta();
                Boolean h = meta.hidden;
                // A null flag counts as not hidden, so the first toggle hides the channel.
                boolean hidden = h != null ? h : false;
                meta.hidden = !hidden;
                // Notifies the provider after the flag changes, so views that read channel
                // metadata can refresh.
                TaskScheduler.provider.notifyChanged();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
