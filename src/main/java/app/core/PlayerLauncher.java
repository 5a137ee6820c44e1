/*
 * Resolves what to play and starts it: maps key codes to player actions, picks the show at a given
 * moment, starts a channel or show in whichever activity is current, and builds bottom sheets for
 * picture-in-picture, wireless display and live notifications. Most methods read the activity,
 * channel, Bread and show from a PlaybackState and pass the work to PlayerActivity.startPlayback,
 * PlaybackState.PlayerLauncher.launch or TaskScheduler. Settings2 supplies the user's key mappings
 * and language preferences, and LocaleHelper.localeOverride caches the device language between
 * calls. RemoteDisplay sends DIDL-Lite metadata to a primary service and falls back to a secondary
 * one.
 */
package app.core;

import android.app.Activity;
import android.view.View;

import appnovatica.tv.R;

import app.tasks2.BottomSheet;
import app.tasks2.DispatchFunction2;
import app.tasks2.DispatchTask3;
import app.tasks2.MultiAction;
import app.tasks2.MultiTask2;
import app.tasks2.PlayerAction3;
import app.tasks2.PlayerActionSupplier;
import app.tasks2.TvGuideScreen;
import app.tasks2.SelectAction;

import app.iptv.DispatchingRunnable;

import app.settings.PlayerKeys;
import app.settings.Settings2;

import app.model2.ActionDialog;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;

import app.epg2.Epg;

import app.channels.ArchiveCache;
import app.channels.Closeables;
import app.channels.EpgRepository;
import app.channels.ProgrammeLoader;
import app.channels.TaskScheduler;

import app.units.UnitLabels;

import app.serial.StringUtils;

import app.display.PlaybackState;

import app.ui.Bread;
import app.ui.PipController;

import app.playback.EventLog;
import app.playback.PlaylistStore;

import player.StringFormat;

import studio.daldefen.ottnavigator.BaseApplication.AppAccess;
import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.PlayerActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Semaphore;

/**
 * Static helpers only; the one piece of state it owns is the shared semaphore below.
 */
public final class PlayerLauncher {
    /**
     * One permit, so only one holder at a time; playbackLock points to this same object, so
     * acquiring either name blocks the other.
     */
    public static final Semaphore lock = new Semaphore(1);
    /** The same lock, under the name that the channel preview actions read. */
    public static final Semaphore playbackLock = lock;

    /**
     * Returns the placeholder entry for time j, clipped so it ends one millisecond before the next
     * guide programme when that programme starts inside it.
     */
    public static Show resolvePlayback(final long j, final Channel2 channel2) {
        Closeables.hiddenString(13761075216384L, UnitLabels.labels);
        TaskScheduler.INSTANCE.getClass();
        TaskScheduler.filter.getClass();
        final Show createPlaceholderEntry = ProgrammeLoader.createPlaceholderEntry(j, channel2);
        // The next programme is searched from the same moment j; its startTime is in milliseconds,
        // unlike the Show fields, which are in seconds.
        final Epg findProgrammeByMode = ProgrammeLoader.findProgrammeByMode(channel2, j, true);
        // Cut the placeholder short when the next programme starts before it ends
        if (findProgrammeByMode == null || findProgrammeByMode.startTime >= createPlaceholderEntry.getEndMillis()) {
            return createPlaceholderEntry;
        }
        // Example: a next programme starting at 1700000000000 ms gives (1700000000000 - 1) / 1000
        // = 1699999999 s as the end, so the clipped show ends before the next one begins; title,
        // start and channel id come from the placeholder.
        final Show show = new Show(createPlaceholderEntry.title, (int) (long) createPlaceholderEntry.startSec, (int) ((findProgrammeByMode.startTime - 1L) / 1000), channel2.id);
        // The clipped show is marked as type 6 rather than keeping the placeholder's type.
        show.type = 6;
        return show;
    }

    /**
     * resolvePlayback under the name that the seek tasks use: the show at the moment.
     */
    public static Show showAt(final long j, final Channel2 channel2) {
        return resolvePlayback(j, channel2);
    }

    /**
     * mapKeyToState under the name that the key handler uses.
     */
    public static PlayerKeys lookupByState(int n, final PlaybackState playbackState) {
        return mapKeyToState(n, playbackState);
    }

    /** mapKeyToState under the name that the channel list's key listener uses. */
    public static PlayerKeys toPlayerKey(int n, final PlaybackState playbackState) {
        return mapKeyToState(n, playbackState);
    }

    /**
     * Wraps the state, flag and n in a PlaybackStartTask and queues it on the default
     * TaskScheduler, so the work runs later and not on the caller's stack.
     */
    public static void scheduleTask(final PlaybackState playbackState, final boolean b, final long n) {
        Closeables.hiddenString(13211319402496L, UnitLabels.labels);
        TaskScheduler.scheduleDefault(TaskScheduler.INSTANCE, new PlaybackStartTask(playbackState, b, n));
    }

    /**
     * The archived show has played out: plays the channel's next programme from the archive, or
     * the channel live when the guide has none.
     */
    public static void continuePlayback(PlayerActivity activity, PlaybackState playbackState) {
        Show current = playbackState.show;
        // The next programme is looked up from the current show's end, so it is the one after the
        // show that just finished; with no current show the channel goes live.
        Epg next = current != null ? ProgrammeLoader.findProgrammeByMode(playbackState.channel, current.getEndMillis(), true) : null;
        if (next != null) {
            PlayerActivity.startPlayback(activity, 1, new Show(next), playbackState.channel, playbackState.bread, 0, 0L, false, 0x70);
        } else {
            PlayerActivity.startPlayback(activity, 0, null, playbackState.channel, playbackState.bread, 0, 0L, false, 0x70);
        }
    }

    /**
     * Same as scheduleTask, with n fixed at 60000.
     */
    public static void scheduleDefaultTask(final PlaybackState playbackState, final boolean b) {
        scheduleTask(playbackState, b, 60000L);
    }
    
    /**
     * Maps a key code to a player action: some codes give fixed PlayerKeys values, others read the
     * user's choice from Settings2, and any code not listed gives STATE_DEFAULT. playbackState may
     * be null; then the overlay check is skipped and codes 21 and 22 use the plain left and right
     * actions.
     */
    public static PlayerKeys mapKeyToState(int n, final PlaybackState playbackState) {
        if (n == 29) {
            return PlayerKeys.STATE_A;
        }
        if (n == 54) {
            return PlayerKeys.STATE_B;
        }
        // This set is checked before every branch from 21 on, so a code in okKeyCodes always gets
        // the OK action and never reaches a later branch. With a non-null state,
        // playbackState.activity must be non-null.
        if (KeyCodes.okKeyCodes.contains(n)) {
            PlayerKeys player_KEY = Settings2.okAction.get();
            if (playbackState != null) {
                final PlayerActivity activity = playbackState.activity;
                final View view = activity.overlayView;
                // With the overlay shown, the HUD action toggles it instead
                if (view != null && view.getVisibility() == 0 && player_KEY == PlayerKeys.STATE_HUD) {
                    // Side effect: mapping this key marks user activity, so lookupByState and
                    // toPlayerKey, which call this method, do the same.
                    activity.markUserActivity(true);
                    player_KEY = PlayerKeys.STATE_HUD_TOGGLE;
                }
            }
            return player_KEY;
        }
        // Either timeshift or a seekable stream switches codes 21 and 22 to the seek actions;
        // otherwise they use the ordinary left and right actions.
        if (n == 21) {
            if ((playbackState != null && playbackState.isTimeshift()) || (playbackState != null && playbackState.isSeekable())) {
                return Settings2.seekLeftAction.get();
            }
            return Settings2.leftAction.get();
        } else if (n == 22) {
            if ((playbackState != null && playbackState.isTimeshift()) || (playbackState != null && playbackState.isSeekable())) {
                return Settings2.seekRightAction.get();
            }
            return Settings2.rightAction.get();
        } else
            if (n == 19) {
                return Settings2.upAction.get();
            }   else
        if (n == 20) {
            return Settings2.downAction.get();
        } else if (n == 186) {
            return Settings2.action186.get();
        } else if (n == 184) {
            return Settings2.action184.get();
        } else if (n == 183) {
            return Settings2.action183.get();
        } else if (n == 185) {
            return Settings2.action185.get();
        } else if (n == 84) {
            return Settings2.action84.get();
        } else if (n == 166) {
            return Settings2.action166.get();
        } else if (n == 167) {
            return Settings2.action167.get();
        } else if (n == 229) {
            return PlayerKeys.STATE_X;
        } else if (n == 172 || n == 58) {
            return PlayerKeys.STATE_MENU_NEXT;
        } else if (n == 82) {
            return Settings2.action82.get();
        } else if (n == 62 || n == 79) {
            return PlayerKeys.STATE_HUD_TOGGLE;
        } else if (n == 114 || n == 165) {
            return PlayerKeys.STATE_HUD;
        } else if (n == 24) {
            return Settings2.action24.get();
        } else if (n == 25) {
            return Settings2.action25.get();
        } else if (n == 85) {
            return Settings2.action85.get();
        } else if (n == 73) {
            return PlayerKeys.STATE_73;
        } else if (n == 131) {
            return DeviceInfo.isDebugBuild() ? PlayerKeys.STATE_DEFAULT : Settings2.action131.get();
        } else if (n == 132) {
            return DeviceInfo.isDebugBuild() ? PlayerKeys.STATE_DEFAULT : Settings2.action132.get();
        } else if (n == 133) {
            return DeviceInfo.isDebugBuild() ? PlayerKeys.STATE_DEFAULT : Settings2.action133.get();
        } else if (n == 134) {
            return DeviceInfo.isDebugBuild() ? PlayerKeys.STATE_DEFAULT : Settings2.action134.get();
        } else if (n == 135) {
            return DeviceInfo.isDebugBuild() ? PlayerKeys.STATE_DEFAULT : Settings2.action135.get();
        } else if (n == 136) {
            return DeviceInfo.isDebugBuild() ? PlayerKeys.STATE_DEFAULT : Settings2.action136.get();
        } else if (n == 137) {
            return DeviceInfo.isDebugBuild() ? PlayerKeys.STATE_DEFAULT : Settings2.action137.get();
        } else if (n == 138) {
            return DeviceInfo.isDebugBuild() ? PlayerKeys.STATE_DEFAULT : Settings2.action138.get();
        } else if (n == 139) {
            return DeviceInfo.isDebugBuild() ? PlayerKeys.STATE_DEFAULT : Settings2.action139.get();
        } else if (n == 140) {
            return DeviceInfo.isDebugBuild() ? PlayerKeys.STATE_DEFAULT : Settings2.action140.get();
        } else if (n == 141) {
            return DeviceInfo.isDebugBuild() ? PlayerKeys.STATE_DEFAULT : Settings2.action141.get();
        } else if (n == 142) {
            return DeviceInfo.isDebugBuild() ? PlayerKeys.STATE_DEFAULT : Settings2.action142.get();
        } else if (n == 67) {
            return Settings2.action67.get();
        } else if (n == 164) {
            return Settings2.action164.get();
        } else if (n == 88) {
            // Codes 88 and 87 map to the search variants only while PlaylistStore reports an
            // active session; codes 102 and 103 always map to the plain HOME and END.
            if (PlaylistStore.hasActiveSession()) {
                return PlayerKeys.STATE_HOME_SEARCH;
            }
            return PlayerKeys.STATE_HOME;
        } else if (n == 87) {
            if (PlaylistStore.hasActiveSession()) {
                return PlayerKeys.STATE_END_SEARCH;
            }
            return PlayerKeys.STATE_END;
        } else if (n == 102) {
            return PlayerKeys.STATE_HOME;
        } else if (n == 103) {
            return PlayerKeys.STATE_END;
        } else if (n == 108 || n == 127 || n == 126) {
            return PlayerKeys.STATE_PLAY;
        } else if (n == 86) {
            return PlayerKeys.STATE_86;
        } else if (n == 76) {
            return PlayerKeys.STATE_76;
        } else if (n == 71) {
            return PlayerKeys.STATE_71;
        } else if (n == 72) {
            return PlayerKeys.STATE_72;
        } else if (n == 92) {
            return Settings2.action92.get();
        } else if (n == 93) {
            return Settings2.action93.get();
        } else if (n == 4) {
            return Settings2.action4.get();
        } else if (n != 275 && n != 89) {
            if ((n == 274 || n == 90) == false){
                return PlayerKeys.STATE_DEFAULT;
            } else {
                return Settings2.action274.get();
            }
        } else {
            return Settings2.action275.get();
        }
    }

    /**
     * Adds a wireless display entry to the given sheet; when the item is selected, SelectAction is
     * built with the activity, action2 and then action, in that order.
     */
    public static void showWifiDisplayDialog(final BottomSheet sheet, final Activity activity, final kotlin.jvm.functions.Function0 action, final kotlin.jvm.functions.Function0 action2) {
        String[] labels = UnitLabels.labels;
        Closeables.hiddenString(13486197309440L, labels);
        Closeables.hiddenString(13499082211328L, labels);
        Closeables.hiddenString(13516262080512L, labels);
        Closeables.hiddenString(13537736916992L, labels);
        // The item is added only on non-phone devices, and only while the wifiDisplay setting is
        // on, which defaults to true when unset; otherwise the sheet is left unchanged.
        if (!DeviceInfo.isPhone() && Settings2.wifiDisplay.getBoolean(true)) {
            String string = AppAccess.Companion.get().getString(R.string.wifi_display);
            Closeables.hiddenString(13559211753472L, labels);
            String string2 = AppAccess.Companion.get().getString(R.string.wifi_display_desc);
            Closeables.hiddenString(13627931230208L, labels);
            BottomSheet.addItem(sheet, string, string2, null, false, true, new pe.a_2(62), null, null, null, null, null, false, null, null, false, new SelectAction(activity, action2, action), 65484);
        }
    }
    
    /**
     * Opens a TvGuideScreen for the current channel, scoped to a group chosen by the steps below,
     * with callbacks that act on playbackState.
     */
    public static void startRemoteDisplay(PlaybackState playbackState, Channel channel, int n) {
        Channel n2 = null;
        // When bit 2 of n is set, the passed channel is discarded and the group is chosen as if
        // null had been passed.
        if ((n & 0x2) != 0x0) {
            channel = null;
        }
        Closeables.hiddenString(13013750906880L, UnitLabels.labels);
        // Group order: the explicit channel first, then the result of resolveCover on the state's
        // Bread, then the current channel's category; the result can still be null if that
        // category is null.
        if (channel == null){
            Bread bread = playbackState.bread;
            if (bread != null) {
                n2 = bread.resolveCover();
            }
            if (n2 == null) {
                channel = playbackState.channel.category;
                n2 = channel;
            }
        } else {
            n2 = channel;
        }
        new TvGuideScreen(true, n2, playbackState.channel, new DispatchFunction2(2, playbackState), new PlayerAction3(1, playbackState)).onShow(
                playbackState.activity);
    }

    /**
     * Builds an ordered list of language codes: the primary setting when bit 2 of n is clear,
     * otherwise the secondary setting when bit 4 is clear, otherwise no setting, then the device
     * language. Example: primary "eng, ger" gives ["eng", "ger", device language].
     */
    public static String[] getLanguageCodes(int n) {
        boolean b;
        if ((n & 2) != 0x0) {
            b = false;
        } else {
            b = true;
        }
        boolean b2;
        if ((n & 4) != 0x0) {
            b2 = false;
        } else {
            b2 = true;
        }
        final ArrayList<String> list = new ArrayList<String>();
        // A setting value that trimToNull reduces to null adds no codes at all.
        String trimToNull = StringUtils.trimToNull(b ? Settings2.primaryLanguage.get(true) : b2 ? Settings2.secondaryLanguage.get(true) : null);
        if (trimToNull != null) {
            // Each element that db.l_2.y0 yields for the setting and a comma is trimmed again, and
            // only non-null results are kept.
            for (final String s2 : (Iterable<String>) db.l_2.y0(trimToNull, new char[]{','}, 6)) {
                String trimToNull2 = StringUtils.trimToNull(s2);
                if (trimToNull2 != null) {
                    list.add(trimToNull2);
                }
            }
        }
        // The device language is looked up once and cached
        String string = LocaleHelper.localeOverride;
        if (string == null) {
            try {
                string = Locale.getDefault().getISO3Language();
            } catch (Exception ex) {
                string = Locale.ENGLISH.getISO3Language();
            }
            LocaleHelper.localeOverride = string;
        }
        // The device language is always appended last, even when it already appears in the
        // setting, so duplicates are possible.
        list.add(string);
        // A second pass through trimToNull keeps only non-null entries, so the cached device
        // language is filtered the same way as the setting values.
        final ArrayList<String> list2 = new ArrayList<String>();
        for (final String s4 : list) {
            String trimmed = StringUtils.trimToNull(s4);
            if (trimmed != null) {
                list2.add(trimmed);
            }
        }
        return list2.toArray(new String[0]);
    }
    
    /**
     * Picks a channel to pair with the current one and either offers swap, main-screen and
     * picture-in-picture choices, when the picture-in-picture window is showing, or simply plays
     * that channel.
     */
    public static void showPipMenu(final PlaybackState playbackState) {
        String[] labels = UnitLabels.labels;
        Closeables.hiddenString(12713103196160L, labels);
        final boolean trialActive = AppAccess.Companion.get().isTrialActive();
        // Without an active trial, only a message is shown and nothing else happens.
        if (!trialActive) {
            final PlayerActivity activity = playbackState.activity;
            String string = AppAccess.Companion.get().getString(R.string.feature_requires_premium);
            Closeables.hiddenString(12949326397440L, labels);
            UiHelper.showMessage(activity, string, null);
        } else {
            app.lang.Pair pair = playbackState.previousPair;
            final PlayerActivity activity = playbackState.activity;
            final app.lang.Lazy channel2Holder = activity.channel2Holder;
            // The found block ends with pair set to the previous pair when it passes the b4.b_2.e
            // check, otherwise to the first channel from the full list that passes the same check,
            // otherwise to null.
            found: {
                if (pair != null) {
                    // The previous channel only counts if it differs from the current one
                    if (b4.b_2.e(pair.e, playbackState.channel)) {
                        pair = null;
                    }
                    if (pair != null) {
                        break found;
                    }
                }
                TaskScheduler.INSTANCE.getClass();
                // Candidates come from the full channel list, taken in its own order; the first
                // one that passes the check is used.
                final Iterator iterator = EpgRepository.getProgramsForChannel(TaskScheduler.channelSource, (Channel) ActionDialog.ALL.getValue(), false, 62).iterator();
                Object next;
                do {
                    if (!iterator.hasNext()) {
                        next = null;
                        break;
                    }
                    next = iterator.next();
                } while (b4.b_2.e((Channel2) next, playbackState.channel));
                final Channel2 currentChannel = (Channel2) next;
                if (currentChannel != null) {
                    pair = new app.lang.Pair<>(currentChannel, null);
                } else {
                    pair = null;
                }
            }
            // With no candidate at all, the method returns without showing anything.
            if (pair != null) {
                Object first = pair.e;
                Bread bread = (Bread) pair.j;
                // A pair with no Bread gets one built from the channel's category title (null if
                // there is no category) and the channel id.
                if (bread == null) {
                    Channel2 channel = (Channel2) first;
                    Channel group = channel.category;
                    bread = new Bread(group != null ? group.title : null, channel.id);
                }
                // The three sheet items each pass the current state to their own action; the swap
                // and picture-in-picture subtitles show null for the picture-in-picture side when
                // getCurrentItem returns null.
                if (((PipController) channel2Holder.getValue()).isShowing()) {
                    Channel2 channel = (Channel2) first;
                    final BottomSheet sheet = new BottomSheet(6, channel.displayName(), null);
                    String string = AppAccess.Companion.get().getString(R.string.player_menu_pip_swap_details);
                    Closeables.hiddenString(12743167967232L, labels);
                    String currentName = playbackState.channel.displayName();
                    Channel2 pipChannel = ((PipController) channel2Holder.getValue()).getCurrentItem();
                    BottomSheet.addItem(sheet, string, StringFormat.joinWith(currentName, " \u21ad ", pipChannel != null ? pipChannel.displayName() : null), null, false, false, new pe.a_2(61), null, null, null, null, null, false, null, null, false, new PlayerActionSupplier(1, playbackState), 65500);
                    String string2 = AppAccess.Companion.get().getString(R.string.player_select_screen_main);
                    Closeables.hiddenString(12811887443968L, labels);
                    BottomSheet.addItem(sheet, string2, StringFormat.joinWith(playbackState.channel.displayName(), " \u2b95 ", channel.displayName()), null, false, false, new pe.a_2(15), null, null, null, null, null, false, null, null, false, new DispatchingRunnable(playbackState, pair, bread, 2), 65500);
                    String string3 = AppAccess.Companion.get().getString(R.string.player_menu_pip_title);
                    Closeables.hiddenString(12880606920704L, labels);
                    Channel2 pipChannel2 = ((PipController) channel2Holder.getValue()).getCurrentItem();
                    BottomSheet.addItem(sheet, string3, StringFormat.joinWith(pipChannel2 != null ? pipChannel2.displayName() : null, " \u2b95 ", channel.displayName()), null, false, false, new pe.a_2(60), null, null, null, null, null, false, null, null, false, new MultiAction(playbackState, 7, pair), 65500);
                    sheet.show(activity);
                    return;
                }
                // With no picture-in-picture window showing, the chosen channel is played directly
                // in mode 0 with no show.
                PlayerActivity.startPlayback(activity, 0, null, (Channel2) first, bread, 0, 0L, false, 112);
            }
        }
    }

    /**
     * Queues a DispatchTask3 only while the state is in timeshift; otherwise it does nothing.
     */
    public static void dispatchMenuTask(final PlayerActivity playerActivity, final PlaybackState playbackState) {
        String[] labels = UnitLabels.labels;
        Closeables.hiddenString(13726715478016L, labels);
        Closeables.hiddenString(13752485281792L, labels);
        if (!playbackState.isTimeshift()) return;
        TaskScheduler.scheduleDefault(TaskScheduler.INSTANCE, new DispatchTask3(playbackState, 4, playerActivity));
    }

    /**
     * Queues a MultiTask2 only while the current channel is enabled; otherwise it does nothing.
     */
    public static void dispatchOptionalTask(final PlayerActivity playerActivity, final PlaybackState playbackState) {
        String[] labels = UnitLabels.labels;
        Closeables.hiddenString(13692355739648L, labels);
        Closeables.hiddenString(13718125543424L, labels);
        if (!playbackState.channel.enabled) return;
        TaskScheduler.scheduleDefault(TaskScheduler.INSTANCE, new MultiTask2(playbackState, 6, playerActivity));
    }

    /**
     * Shows a one-item sheet whose subtitle is the cached entry's info title; choosing the item
     * runs a Utils built from the callback and the channel. cacheEntry.info must be non-null.
     */
    public static void showLiveNotification(final Activity activity, final Channel2 channel2, final ArchiveCache.CacheEntry cacheEntry, final app.functions.Callback callback) {
        String[] labels = UnitLabels.labels;
        Closeables.hiddenString(13237089206272L, labels);
        Closeables.hiddenString(13275743911936L, labels);
        Closeables.hiddenString(13288628813824L, labels);
        Closeables.hiddenString(13310103650304L, labels);
        String title = AppAccess.Companion.get().getString(R.string.notify_live_sheet_title);
        Closeables.hiddenString(13327283519488L, labels);
        final BottomSheet bottomSheet = new BottomSheet(6, title, null);
        String string = AppAccess.Companion.get().getString(R.string.notify_live_sheet_text);
        Closeables.hiddenString(13396002996224L, labels);
        BottomSheet.addItem(bottomSheet, string, cacheEntry.info.title, null, false, false, null, null, null, null, null, null, false, null, null, false, new Utils(callback, channel2, 0), 65532);
        bottomSheet.show(activity);
    }

    /**
     * Plays a show in mode 1 by the type of the current activity: inside the player directly,
     * otherwise through PlaybackState.PlayerLauncher.launch with flags and masks that differ
     * between MainActivity and any other activity.
     */
    public static void playOnActivity(Activity activity, Channel2 channel2, Show show, Channel channel) {
        final String[] labels = UnitLabels.labels;
        Closeables.hiddenString(13795434954752L, labels);
        Closeables.hiddenString(13812614823936L, labels);
        Closeables.hiddenString(13825499725824L, labels);
        // Only this branch writes the channel name and show title to EventLog.
        if (activity instanceof PlayerActivity) {
            EventLog.logValue(Closeables.hiddenString(13846974562304L, labels), channel2.name);
            EventLog.logValue(Closeables.hiddenString(13915694039040L, labels), show.getTitle());
            final PlayerActivity playerActivity = (PlayerActivity)activity;
            final Channel channel3 = channel2.category;
            // In the player branch the Bread always uses channel2's own category and ignores the
            // channel argument.
            PlayerActivity.startPlayback(playerActivity, 1, show, channel2, new Bread((channel3 != null) ? channel3.title : null, channel2.id), 0, 0L, false, 112);
        } else if (activity instanceof MainActivity) {
            String s;
            if (channel != null) {
                s = channel.title;
            } else {
                final Channel channel4 = channel2.category;
                if (channel4 != null) {
                    s = channel4.title;
                } else {
                    s = null;
                }
            }
            PlaybackState.PlayerLauncher.launch(activity, 1, channel2, show, new Bread(s, channel2.id), 0L, null, false, false, 992);
        } else {
            String s2;
            if (channel != null) {
                s2 = channel.title;
            } else {
                final Channel channel5 = channel2.category;
                if (channel5 != null) {
                    s2 = channel5.title;
                } else {
                    s2 = null;
                }
            }
            // Differs from the MainActivity call only in the true flag and the 864 mask.
            PlaybackState.PlayerLauncher.launch(activity, 1, channel2, show, new Bread(s2, channel2.id), 0L, null, true, false, 864);
        }
    }

    /**
     * Uses the channel's own category as the group, so every branch builds the same Bread title.
     */
    public static void playOnActivityDefault(Activity activity, Channel2 channel2, Show show) {
        playOnActivity(activity, channel2, show, channel2.category);
    }

    /**
     * Starts a channel live in mode 0 with no show, choosing the same three routes by activity
     * type as playOnActivity.
     */
    public static void startPlayback(Activity activity, Channel2 channel2, Channel channel) {
        final String[] labels = UnitLabels.labels;
        Closeables.hiddenString(13971528613888L, labels);
        Closeables.hiddenString(13988708483072L, labels);
        if (activity instanceof PlayerActivity) {
            EventLog.logValue(Closeables.hiddenString(14001593384960L, labels), channel2.name);
            final PlayerActivity playerActivity = (PlayerActivity)activity;
            // A null channel falls back to channel2's category before the title is read.
            if (channel == null) {
                channel = channel2.category;
            }
            String name = null;
            if (channel != null) {
                name = channel.title;
            } else {
                final Channel channel3 = channel2.category;
                if (channel3 != null) {
                    name = channel3.title;
                }
            }
            PlayerActivity.startPlayback(playerActivity, 0, null, channel2, new Bread(name, channel2.id), 0, 0L, false, 112);
        } else if (activity instanceof MainActivity) {
            String s;
            if (channel != null) {
                s = channel.title;
            } else {
                final Channel channel4 = channel2.category;
                if (channel4 != null) {
                    s = channel4.title;
                } else {
                    s = null;
                }
            }
            // Live starts pass the masks 1000 here and 872 below, not the 992 and 864 used for
            // shows.
            PlaybackState.PlayerLauncher.launch(activity, 0, channel2, null, new Bread(s, channel2.id), 0L, null, false, false, 1000);
        } else {
            String s2;
            if (channel != null) {
                s2 = channel.title;
            } else {
                final Channel channel5 = channel2.category;
                if (channel5 != null) {
                    s2 = channel5.title;
                } else {
                    s2 = null;
                }
            }
            PlaybackState.PlayerLauncher.launch(activity, 0, channel2, null, new Bread(s2, channel2.id), 0L, null, true, false, 872);
        }
    }

    /**
     * Holds a device and two services; castMetadata tries the primary service first and the
     * secondary only when the first answer lacks the expected key.
     */
    public final static class RemoteDisplay {
        public final pb.l_2 device;
        public final ob.a_2 primaryService;
        public final ob.a_2 secondaryService;

        public RemoteDisplay(pb.l_2 device, ob.a_2 primaryService, ob.a_2 secondaryService) {
            String[] labels = UnitLabels.labels;
            Closeables.hiddenString(17824114278400L, labels);
            Closeables.hiddenString(17854179049472L, labels);
            Closeables.hiddenString(17931488460800L, labels);
            this.device = device;
            this.primaryService = primaryService;
            this.secondaryService = secondaryService;
        }

        /**
         * Returns "result (details)" from the first service whose answer has the expected key,
         * null when neither has it, or the exception's message if any step throws, which can
         * itself be null.
         */
        public final String castMetadata(final String mimeType, final String url, final String title) {
            try {
                String[] labels = UnitLabels.labels;
                app.lang.Pair[] args = new app.lang.Pair[3];
                args[0] = new app.lang.Pair<>(Closeables.hiddenString(18519898980352L, labels), Closeables.hiddenString(18567143620608L, labels));
                args[1] = new app.lang.Pair<>(Closeables.hiddenString(18575733555200L, labels), url);
                String key = Closeables.hiddenString(18622978195456L, labels);
                // mimeType, url and title are all escaped before going into the document, so
                // quotes, angle brackets and ampersands cannot break the XML; a null value becomes
                // the text "null".
                String didl = "<DIDL-Lite xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\" xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dlna=\"urn:schemas-dlna-org:metadata-1-0/\"><item id=\"123\" parentID=\"0\" restricted=\"1\"><upnp:class>object.item.videoItem</upnp:class><res protocolInfo=\"http-get:*:"
                        + escapeXml(mimeType) + ":*\">" + escapeXml(url) + "</res><dc:title>" + escapeXml(title) + "</dc:title></item></DIDL-Lite>";
                args[2] = new app.lang.Pair<>(key, didl);
                // The primary service gets the three pairs, including the DIDL-Lite document,
                // through ia.z_2.M, with false as the second argument.
                Map map = this.primaryService.a(ia.z_2.M(args), false);
                Map map2;
                if (!map.containsKey(Closeables.hiddenString(18704582574080L, labels))) {
                    map2 = null;
                }
                else {
                    map2 = map;
                }
                // A returned map without the expected key counts as no answer and leads to the
                // secondary request.
                if (map2 != null) {
                    Object result = ia.z_2.J(Closeables.hiddenString(18790481920000L, labels), map2);
                    Object details = ia.z_2.J(Closeables.hiddenString(18876381265920L, labels), map2);
                    return result + " (" + details + ")";
                }
                // Fall back to the second service when the first gives no answer
                app.lang.Pair[] args2 = new app.lang.Pair[2];
                args2[0] = new app.lang.Pair<>(Closeables.hiddenString(18992345382912L, labels), Closeables.hiddenString(19039590023168L, labels));
                args2[1] = new app.lang.Pair<>(Closeables.hiddenString(19048179957760L, labels), Closeables.hiddenString(19073949761536L, labels));
                // The secondary request sends two fixed pairs with true, and no URL or metadata.
                Map map3 = this.secondaryService.a(ia.z_2.M(args2), true);
                Map map4;
                if (!map3.containsKey(Closeables.hiddenString(19082539696128L, labels))) {
                    map4 = null;
                }
                else {
                    map4 = map3;
                }
                if (map4 != null) {
                    Object result = ia.z_2.J(Closeables.hiddenString(19168439042048L, labels), map4);
                    Object details = ia.z_2.J(Closeables.hiddenString(19254338387968L, labels), map4);
                    return result + " (" + details + ")";
                }
                return null;
            }
            catch (Exception ex) {
                return ex.getMessage();
            }
        }

        // Values placed inside the DIDL-Lite document must be XML-escaped
        private static String escapeXml(final String value) {
            // Ampersand must be replaced first; doing it later would turn the "&" of entities
            // already produced, such as "&lt;", into "&amp;lt;".
            return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                    .replace("\"", "&quot;").replace("'", "&apos;");
        }

        /**
         * Shows only the device; the two services are left out.
         */
        @Override
        public String toString() {
            return "RemoteDisplay(" + this.device + ")";
        }
    }
}
