/*
 * Builds and shows bottom-sheet menus for one channel: a main management menu, a mapping menu for
 * EPG, time zone and logo, and an edit entry guarded by the editing lock. Both menus first check
 * the same cached menu-lock flag and return silently when it is set. The main menu reads the
 * channel's settings, the favorites cache and global settings to choose which status subtitles and
 * action items to add. It then hands the built sheet to the caller's second callback before
 * showing it. The thin wrappers turn a bitmask into nulled arguments or forward under other names.
 */
package app.ui.actions;

import android.app.Activity;

import appnovatica.tv.R;

import app.tasks2.ActionTask3;
import app.tasks2.ActionTask4;
import app.tasks2.BottomSheet;
import app.tasks2.CallbackAction;
import app.tasks2.DismissAction;
import app.tasks2.MultiAction;
import app.tasks2.MultiActionTask;
import app.tasks2.MultiTask2;
import app.tasks2.ParserCallback;
import app.tasks.OverlayActionTask;
import app.browse.TaskDispatcher;
import app.model2.Channel2;
import app.model2.Show;
import app.channels.ActivityCloser;
import app.channels.AlternativeChannels;
import app.channels.AppInitializer;
import app.channels.ChannelCache;
import app.channels.ChannelInfo;
import app.channels.EpgRepository;
import app.channels.ParentalLock;
import app.channels.TaskScheduler;
import app.settings.AppFlags;
import app.settings.AppSettings;
import app.settings.Settings2;
import app.playback.BaseProvider;
import app.playback.PlaylistStore;
import app.core.DurationFormat;
import app.core.NodeComparators;
import app.core.UiHelper;
import app.core2.LazyThreadLocal;
import app.core2.Timeout;
import app.serial.StringUtils;
import app.actions.DialogTask;
import player.ListCollector;
import player.StringFormat;
import app.items.DividerItem;
import kotlin.jvm.functions.Function0;
import app.functions.Callback;
import app.collections.ArrayUtils;
import app.collections.ListUtils;
import app.ranges.IntProgression;
import app.util.ObjectUtils;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.StudioCache;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public final class ChannelMenu {
    /**
     * Does nothing for a null channel or when the menu is locked. A restricted channel under
     * parental lock 1 goes through ParentalLock.runUnlocked with a ChannelEditTask instead of
     * building the sheet. Otherwise most items follow the edit level. Below zero, only the
     * favorite item (which has its own level) and the main-screen item can appear. At zero, every
     * item except rename is allowed, each still subject to its own conditions. A null callback
     * hides the rearrange item, and a null callback2 skips the pre-show hook.
     */
    public static void showChannelMenu(
            final Activity activity,
            final Channel2 channel,
            final Function0 action,
            final Callback callback,
            final Callback callback2
    ) {
        if (channel == null) {
            return;
        }
        // The setting is read once and then cached
        final Boolean cached = ActivityCloser.cachedMenuLocked;
        // The cache field is shared with showChannelMappingMenu, so whichever menu opens first
        // fills it for both, and later changes to the setting are not read here while the field
        // stays non-null.
        final boolean menuLocked;
        if (cached != null) {
            menuLocked = cached;
        } else {
            menuLocked = Settings2.channelMenuLocked.getBoolean(true);
            ActivityCloser.cachedMenuLocked = menuLocked;
        }
        if (menuLocked) {
            return;
        }
        // Both conditions must hold: an unrestricted channel, or lock 1 not engaged, falls through
        // to the normal sheet.
        if (channel.isRestricted() && ParentalLock.isLocked(1)) {
            ParentalLock.runUnlocked(1, activity, new ChannelEditTask(channel, activity, action, callback, callback2));
            return;
        }
        // Sheet type 6 titled with the channel name; every status subtitle is added before any
        // action item.
        BottomSheet sheet = new BottomSheet(6, channel.name, null);
        final int editLevel = (int) Settings2.channelEditLevel.getLong(true);
        final ChannelInfo info = channel.settings();
        TaskScheduler.INSTANCE.getClass();
        ChannelCache provider = TaskScheduler.provider;
        provider.getClass();
        // Favorite status comes from the cache's marks, while hidden, child and restricted come
        // from the channel's own settings; a null Boolean there counts as false because areEqual
        // compares it with TRUE.
        final boolean isFavorite = ChannelCache.isMarked(channel);
        final boolean isHidden = ObjectUtils.areEqual(info.hidden, Boolean.TRUE);
        final boolean isChild = ObjectUtils.areEqual(info.child, Boolean.TRUE);
        if (isFavorite) {
            BottomSheet.addSubtitle(sheet, null, R.string.ch_manage_status_favorite, 1);
        }
        if (isHidden) {
            BottomSheet.addSubtitle(sheet, null, R.string.ch_manage_status_hidden, 1);
        }
        if (isChild) {
            BottomSheet.addSubtitle(sheet, null, R.string.ch_manage_status_child, 1);
        }
        if (ObjectUtils.areEqual(info.restricted, Boolean.TRUE)) {
            BottomSheet.addSubtitle(sheet, null, R.string.access_restricted, 1);
        }
        final PlaylistStore store = PlaylistStore.INSTANCE;
        // The provider subtitle needs more than one active playlist, editing allowed and the
        // hide-provider-name setting off; a missing session, account or title leaves it out.
        if (PlaylistStore.hasMultipleActive() && editLevel >= 0 && !Settings2.hideProviderName.getBoolean(true)) {
            final BaseProvider session = PlaylistStore.getSession(channel);
            if (session != null) {
                PlaylistStore.PlaylistEntry entry = session.account;
                if (entry == null) {
                    entry = null;
                }
                if (entry != null) {
                    final String providerName = entry.title;
                    if (providerName != null) {
                        BottomSheet.addSubtitle(sheet, providerName, null, 2);
                    }
                }
            }
        }
        // The favorite toggle is governed by favoritesLevel, independent of editLevel; a favorite
        // gets the remove item backed by MultiAction, any other channel the add item backed by
        // EditGuardTask.
        if ((int) Settings2.favoritesLevel.getLong(true) >= 0) {
            if (isFavorite) {
                BottomSheet.addItem(sheet,
                        BaseApplication.AppAccess.get().getString(R.string.player_menu_favorite_off_details),
                        null, null, false, false, new DividerItem(99), null, null, null, null, null, false, null, null, false,
                        new MultiAction(activity, 24, channel), 65502);
            } else {
                BottomSheet.addItem(sheet,
                        BaseApplication.AppAccess.get().getString(R.string.player_menu_favorite_on_details),
                        null, null, false, false, new DividerItem(100), null, null, null, null, null, false, null, null, false,
                        new EditGuardTask(activity, channel), 65502);
            }
        }
        // Timeshift needs an archive, editing allowed, StudioCache not disabled and a MainActivity
        // or PlayerActivity host; the subtitle is the display title of the program
        // getCurrentProgram returns.
        if (editLevel >= 0 && channel.hasArchive && !StudioCache.isDisabled) {
            if (activity instanceof MainActivity || activity instanceof PlayerActivity) {
                final Show currentProgramOrNext = EpgRepository.getCurrentProgram(TaskScheduler.channelSource, channel, false, 0L, 6);
                BottomSheet.addItem(sheet,
                        BaseApplication.AppAccess.get().getString(R.string.player_menu_timeshift_on_details),
                        currentProgramOrNext.getDisplayTitle(), null, false, false, new DividerItem(79),
                        null, null, null, null, null, false, null, null, false,
                        new ActionTask3(activity, channel, currentProgramOrNext, 8), 65500);
            }
        }
        if (editLevel >= 0) {
            // Rearranging needs the caller's callback, so the item is dropped when it is null, for
            // example after showChannelMenuWithOptions clears it with bit 0x8.
            if (callback != null) {
                BottomSheet.addItem(sheet,
                        BaseApplication.AppAccess.get().getString(R.string.pos_rearrange),
                        BaseApplication.AppAccess.get().getString(R.string.select_sort_order),
                        null, false, true, null, 1211, null, null, null, null, false, null, null, false,
                        new MultiActionTask(activity, callback, channel, 9), 65452);
            }
        }
        // The internal-player item is offered only when playerMode is not 4 and the channel
        // resolves to type 4.
        if (editLevel >= 0 && Settings2.playerMode.getInt() != 4) {
            TaskScheduler.loader.getClass();
            if (AppInitializer.resolveChannelType(channel) == 4) {
                BottomSheet.addItem(sheet,
                        BaseApplication.AppAccess.get().getString(R.string.ch_manage_use_internal),
                        null, null, false, false, null, 970, null, null, null, null, false, null, null, false,
                        new DismissAction(activity, channel, 21), 65470);
            }
        }
        if (editLevel >= 0) {
            BottomSheet.addItem(sheet,
                    BaseApplication.AppAccess.get().getString(R.string.ch_man_restrict_access),
                    BaseApplication.AppAccess.get().getString(R.string.channel_more_hide_desc),
                    null, false, false, null, 1742, null, null, null, null, false, null, null, false,
                    new ChannelEditTask(activity, channel, action, callback, callback2), 65468);
        }
        // Hidden when numbering is disabled, or when favoritesNumbered is set and this channel is
        // a favorite. A resolved number of 12 shows "12" as the subtitle, while 0 or less shows
        // none.
        if (editLevel >= 0 && !NodeComparators.numberingDisabled && (!NodeComparators.favoritesNumbered || !isFavorite)) {
            final int number = ChannelCache.resolveNumber(provider, channel, null, 6);
            BottomSheet.addItem(sheet,
                    BaseApplication.AppAccess.get().getString(R.string.ch_opt_change_number),
                    number > 0 ? String.valueOf(number) : null, null, false, true, null, 927, null, null, null, null, false, null, null, false,
                    new EditRestrictionTask(number, activity, action, callback, callback2, channel), 65452);
        }
        // Subtitle is the current category title, or none when the channel has no category.
        if (editLevel >= 0) {
            BottomSheet.addItem(sheet,
                    BaseApplication.AppAccess.get().getString(R.string.channel_move_cat),
                    channel.category != null ? channel.category.title : null, null, false, true, null, 593, null, null, null, null, false, null, null, false,
                    new ChannelActionTask(activity, channel, action, callback, callback2), 65452);
        }
        // Rename is the only item that needs editLevel above zero.
        if (editLevel > 0) {
            BottomSheet.addItem(sheet, BaseApplication.AppAccess.get().getString(R.string.ch_manage_rename), null, null, false, false, null, 1108, null, null, null, null, false, null, null, false,
                    new ActionTask4(activity, channel, action, 11), 65470);
        }
        if (editLevel >= 0) {
            // For tags a and b the subtitle reads "a, b"; a channel without tags gets no subtitle.
            final String tags = ListUtils.join(channel.settings().getTags(), ", ", null, null, null, 62);
            BottomSheet.addItem(sheet,
                    BaseApplication.AppAccess.get().getString(R.string.select_tags),
                    tags.length() > 0 ? tags : null,
                    null, false, true, null, 1272, null, null, null, null, false, null, null, false,
                    new ActionTask3(activity, channel, action, 9), 65452);
        }
        if (editLevel >= 0) {
            BottomSheet.addItem(sheet, BaseApplication.AppAccess.get().getString(R.string.settings_epg), null, null, false, false, null, 1264, null, null, null, null, false, null, null, false,
                    new ChannelMenuAction2(activity, channel, action, callback, callback2), 65470);
        }
        if (editLevel >= 0) {
            // Shown only when alternativesOf returns a list, which is sorted with
            // NodeComparators.sortNodes before the dialog receives it.
            final List alternatives = AlternativeChannels.alternativesOf(channel);
            if (alternatives != null) {
                BottomSheet.addItem(sheet,
                        BaseApplication.AppAccess.get().getString(R.string.select_another_media_source),
                        null, null, false, true, null, 398, null, null, null, null, false, null, null, false,
                        new DialogTask(channel, ListUtils.toList(NodeComparators.sortNodes(alternatives, null)), activity, action, callback, callback2), 65454);
            }
        }
        if (editLevel >= 0) {
            // Hidden only while editing lock 2 is engaged and editing protection is on; checked
            // when this channel's id equals the stored auto-start channel.
            if (!ParentalLock.isLocked(2) || !Settings2.protectEditing.getBoolean(true)) {
                final boolean equals = ObjectUtils.areEqual(channel.id, AppSettings.autoStartChannel.get());
                BottomSheet.addItem(sheet,
                        BaseApplication.AppAccess.get().getString(R.string.auto_start_this_ch_on_start),
                        null,
                        new ListCollector(19, channel), false, true, null, null, null, null, null, equals, false, null, null, false,
                        new OverlayActionTask(27, channel), 64490);
            }
        }
        // Added at any edit level; checked when the channel id matches any of the three
        // main-screen slots.
        final ArrayList mainScreenIds = ArrayUtils.toArrayList(new String[]{AppSettings.mainChannel1.get(), AppSettings.mainChannel2.get(), AppSettings.mainChannel3.get()});
        BottomSheet.addItem(sheet,
                BaseApplication.AppAccess.get().getString(R.string.show_on_main_screen),
                null,
                null, false, true, null, null, null, null, null, mainScreenIds.contains(channel.id), false, null, null, false,
                new ModelActionTask(activity, channel, 2), 64494);
        // callback2 gets the fully built sheet before show, so whatever it does to the sheet
        // happens before display.
        if (callback2 != null) {
            callback2.invoke(sheet);
        }
        sheet.show(activity);
    }

    /**
     * Bits of n null out arguments: 0x4 drops the action, 0x8 the callback and 0x10 callback2. For
     * n = 0x18 only the action survives, so the rearrange item disappears and no pre-show hook
     * runs. Other bits have no effect here.
     */
    public static void showChannelMenuWithOptions(
            final Channel2 channel,
            final Activity activity,
            final MultiTask2 multiTask2,
            final ParserCallback parserCallback,
            final TaskDispatcher taskDispatcher,
            final int n
    ) {
        final MultiTask2 multiTask3 = (((n & 0x4) != 0x0) ? null : multiTask2);
        final ParserCallback parserCallback2 = (((n & 0x8) != 0x0) ? null : parserCallback);
        final TaskDispatcher taskDispatcher2 = (((n & 0x10) != 0x0) ? null : taskDispatcher);
        showChannelMenu(activity, channel, multiTask3, parserCallback2, taskDispatcher2);
    }

    /** The same as showChannelMenuWithOptions, under the names that the callers use. */
    public static void show(final Channel2 channel, final Activity activity, final MultiTask2 multiTask2, final ParserCallback parserCallback, final TaskDispatcher taskDispatcher, final int n) {
        showChannelMenuWithOptions(channel, activity, multiTask2, parserCallback, taskDispatcher, n);
    }

    /**
     * Forwards n unchanged, so the same bitmask rules apply.
     */
    public static void showChannelMenuWithOptions$default(final Channel2 channel, final Activity activity, final MultiTask2 multiTask2, final ParserCallback parserCallback, final TaskDispatcher taskDispatcher, final int n) {
        showChannelMenuWithOptions(channel, activity, multiTask2, parserCallback, taskDispatcher, n);
    }

    /** The same as showChannelMenu, under the name that the number dialog calls. */
    public static void open(final Activity activity, final Channel2 channel, final Function0 action, final Callback callback, final Callback callback2) {
        showChannelMenu(activity, channel, action, callback, callback2);
    }

    /**
     * Uses the same cached menu lock as showChannelMenu, but has no parental check. The type-4
     * sheet carries a ChannelActionTask built from the caller's arguments. It offers EPG mapping
     * unless StudioCache is disabled, a time shift when the override is enabled, and logo mapping
     * only when AppFlags.debugEnabled is set.
     */
    public static void showChannelMappingMenu(
            final Activity activity,
            final Channel2 channel,
            final Function0 action,
            final Callback callback,
            final Callback callback2
    ) {
        if (channel == null) {
            return;
        }
        final Boolean cached = ActivityCloser.cachedMenuLocked;
        final boolean menuLocked;
        if (cached != null) {
            menuLocked = cached;
        } else {
            menuLocked = Settings2.channelMenuLocked.getBoolean(true);
            ActivityCloser.cachedMenuLocked = menuLocked;
        }
        if (menuLocked) {
            return;
        }
        BottomSheet sheet = new BottomSheet(4, channel.name, new ChannelActionTask(channel, activity, action, callback, callback2));
        final ChannelInfo info = channel.settings();
        if (!StudioCache.isDisabled) {
            BottomSheet.addItem(sheet, BaseApplication.AppAccess.get().getString(R.string.map_channel_to_epg), null, null, false, false, null, 1910, null, null, null, null, false, null, null, false, new ModelActionTask(activity, channel, 0), 65470);
        }
        if (AppSettings.timeZoneOverride.isEnabled()) {
            final Integer timeZone = info.timeZone;
            String offsetText = null;
            Timeout timeShift;
            // Null or zero means no shift, so the item then has no subtitle.
            if (timeZone != null && timeZone.intValue() != 0) {
                // Values within -12..12 are hours, anything else is taken as seconds
                if (new IntProgression(-12, 12, 1).contains(timeZone)) {
                    timeShift = new Timeout(StringUtils.hoursToMillis(timeZone));
                } else {
                    // A value of 19800 becomes 19800 * 1000 = 19,800,000 ms, the double product
                    // truncated to long; a value of 3 instead goes through hoursToMillis.
                    timeShift = new Timeout((long) (timeZone.doubleValue() * 1000L));
                }
            } else {
                timeShift = null;
            }
            if (timeShift != null) {
                final LazyThreadLocal<SimpleDateFormat> timeFormat = DurationFormat.timeFormat;
                // The subtitle is the shift in milliseconds formatted by DurationFormat.format.
                offsetText = DurationFormat.format(timeShift.millis);
            }
            // The load action receives the computed shift, possibly null, together with the
            // caller's arguments.
            BottomSheet.addItem(sheet, StringFormat.stringWithSuffix(R.string.cfg_time_shift_from_utc, " (TZ)"), offsetText, null, false, true, null, 2387, null, null, null, null, false, null, null, false, new ChannelsLoadAction(activity, timeShift, channel, action, callback, callback2), 65452);
        }
        if (AppFlags.debugEnabled) {
            final String logoSource = Settings2.logoProvider.getString(true);
            // The subtitle shows the stored logo file, if any; the action receives the configured
            // logo provider setting and the channel settings.
            BottomSheet.addItem(sheet, BaseApplication.AppAccess.get().getString(R.string.ch_man_map_to_logo), info.logoFile, null, false, false, null, 595, null, null, null, null, false, null, null, false, new LoadAction(logoSource, activity, channel, action, callback, callback2, info), 65468);
        }
        sheet.show(activity);
    }

    /**
     * Wraps the edit flow in an AuthFlowAction. The restricted message is shown, and the action is
     * handed to requestUnlock inside a CallbackAction, only when editing protection is on, a trial
     * is active and lock 2 is engaged. In every other case the action runs at once.
     */
    public static void showChannelEditMenu(
            final Activity activity,
            final Channel2 channel,
            final Function0 action,
            final Callback callback,
            final Callback callback2
    ) {
        final AuthFlowAction authFlowAction = new AuthFlowAction(activity, channel, action, callback, callback2);
        if (Settings2.protectEditing.getBoolean(true)) {
            if (BaseApplication.AppAccess.get().isTrialActive()) {
                if (ParentalLock.isLocked(2)) {
                    UiHelper.showMessage(activity, BaseApplication.AppAccess.get().getString(R.string.editing_is_restricted), null);
                    ParentalLock.requestUnlock(activity, 2, true, new CallbackAction(authFlowAction, 3));
                    return;
                }
            }
        }
        authFlowAction.invoke();
    }
}
