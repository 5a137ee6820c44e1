/*
 * Maps an integer opcode, fixed at construction, to one settings action, chosen in invoke after
 * its argument is cast to SettingsCallContext. The branches do one of three things. Some return
 * localized titles from the application's string resources. Some return Boolean conditions, fixed
 * numbers or divider items. The rest run side effects: opening a management dialog, marking
 * first-run handling done, showing or hiding the header, closing menus, applying a network
 * timeout, or clearing stored channel order. Side-effect branches return Unit.INSTANCE, and
 * opcodes not matched by cases 0 to 28 fall to the default branch, which returns a title string.
 */
package app.settings;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import appnovatica.tv.R;
import app.core.UiHelper;
import app.lang.Lazy;
import kotlin.Unit;
import app.collections.CollectionUtils;
import java.util.ArrayList;
import app.channels.ChannelInfo;
import app.channels.ChannelMeta;
import app.channels.ChannelCache;
import app.channels.Closeables;
import app.channels.EpgRepository;
import app.channels.ActivityCloser;
import app.channels.FirstRunTask;
import app.channels.TaskScheduler;
import app.core2.NetworkUtils;
import app.items.DividerItem;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.MainController;
import studio.daldefen.ottnavigator.StudioCache;
import app.functions.Callback;
import app.model2.Channel;
import app.model2.Channel2;
import app.playback.PlaylistStore;
import app.ui.actions.ManageDialog;
import app.units.UnitLabels;

public final class SettingsActionHandler2 implements Callback {
    /**
     * Selects the switch branch in invoke; it never changes after construction, so one instance
     * always performs the same action.
     */
    public final int opcode;

    public SettingsActionHandler2(int i) {
        this.opcode = i;
    }

    @Override // ua.Callback
    public final Object invoke(Object obj) {
        int i = this.opcode;
        String[] unscrambleStrings = UnitLabels.labels;
        // The cast throws ClassCastException if a caller passes anything but a
        // SettingsCallContext, even for branches that never read ctx.
        SettingsCallContext ctx = (SettingsCallContext) obj;
        switch (i) {
            case 0: {
                BaseApplication app = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.settings_provider);
            }
            case 1:
                Closeables.hiddenString(143915764154368L, unscrambleStrings);
                // Opens the dialog with the context's onConfirm callback on the calling activity,
                // then returns Unit like every other side-effect branch.
                new ManageDialog(ctx.onConfirm, null, null).openIt(ctx.activity);
                return Unit.INSTANCE;
            case 2:
                Closeables.hiddenString(144469814935552L, unscrambleStrings);
                // Reports whether first-run handling is recorded; case 4 returns the negation of
                // the same setting, so for one stored value exactly one of the two is true.
                return Boolean.valueOf(Settings2.firstRunHandled.get(true));
            case 3: {
                Closeables.hiddenString(144602958921728L, unscrambleStrings);
                Activity activity = ctx.activity;
                // ActivityCloser.cachedFlag holds the flag once known, so the stored setting is read at
                // most once until the cache is cleared.
                Boolean cached = ActivityCloser.cachedFlag;
                boolean handled;
                // The cached flag wins over the stored setting, so a stale cache would hide a
                // changed setting until it is cleared.
                if (cached != null) {
                    handled = cached;
                } else {
                    handled = Settings2.firstRunHandled.get(true);
                    ActivityCloser.cachedFlag = handled;
                }
                // The setting and the cached flag are both set to true before the task is
                // scheduled, so a second call sees handled and schedules nothing.
                if (!handled) {
                    Boolean value = Boolean.TRUE;
                    Settings2.put(Settings2.companion, Settings2.firstRunHandled, value);
                    ActivityCloser.cachedFlag = value;
                    Lazy handlerLazy = NetworkUtils.mainHandler;
                    // With delay fixed at -1 the check below always takes the post branch, so
                    // FirstRunTask runs on a later turn of the main handler rather than inside
                    // this call.
                    long delay = -1L;
                    FirstRunTask task = new FirstRunTask(activity);
                    if (delay <= 0L) {
                        ((Handler) NetworkUtils.mainHandler.getValue()).post(task);
                    } else {
                        ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(task, delay);
                    }
                }
                return Unit.INSTANCE;
            }
            case 4:
                Closeables.hiddenString(144817707286528L, unscrambleStrings);
                return Boolean.valueOf(!Settings2.firstRunHandled.get(true));
            case 5: {
                Closeables.hiddenString(145169894604800L, unscrambleStrings);
                BaseApplication app = BaseApplication.instance;
                String string2 = BaseApplication.AppAccess.get().getString(R.string.menu_qs_provider_cfg);
                Closeables.hiddenString(145187074473984L, unscrambleStrings);
                return string2;
            }
            case 6:
                Closeables.hiddenString(142665928671232L, unscrambleStrings);
                return 764;
            case 7:
                Closeables.hiddenString(146046067933184L, unscrambleStrings);
                return 2103;
            case 8:
                return 354;
            case 9:
                return Settings2.FAVORITES;
            case 10: {
                Activity activity = ctx.activity;
                MainActivity mainActivity;
                // Only a MainActivity offers a main controller; from any other activity, or with a
                // null controller, the branch changes nothing and still returns Unit.
                if (activity instanceof MainActivity) {
                    mainActivity = (MainActivity) activity;
                } else {
                    mainActivity = null;
                }
                if (mainActivity != null) {
                    MainController mainController = mainActivity.getMainController();
                    if (mainController != null) {
                        Lazy handlerLazy = NetworkUtils.mainHandler;
                        System.currentTimeMillis();
                        System.currentTimeMillis();
                        // The header is VISIBLE when visibilityCond is true and GONE when false,
                        // so it takes no layout space while hidden.
                        mainController.headerBinding.view.setVisibility(
                                !Settings2.visibilityCond.get(true) ? View.GONE : View.VISIBLE);
                    }
                }
                return Unit.INSTANCE;
            }
            case 11: {
                BaseApplication app = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.cfg_ext_app_on_home);
            }
            case 12:
                // True when the context has no negative offset; case 28 returns the same
                // condition.
                return Boolean.valueOf(!ctx.hasNegativeOffset);
            case 13: {
                boolean uiEnabled = UiHelper.enabled;
                MainController mainController2 = UiHelper.getMainController(ctx.activity);
                // Menus are closed only when a controller is found for the activity; otherwise the
                // branch has no effect.
                if (mainController2 != null) {
                    MainController.closeMenus(mainController2, false, false, 3);
                }
                return Unit.INSTANCE;
            }
            case 14:
                // False while the page LiveData holds null, true as soon as it holds any value.
                return Boolean.valueOf(StudioCache.pageLiveData.getValue() != null);
            case 15:
                return new DividerItem(73);
            case 16: {
                BaseApplication app = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.cfg_logo_prefer);
            }
            case 17:
                return new DividerItem(55);
            case 18: {
                PlaylistStore playlistStore = PlaylistStore.INSTANCE;
                return PlaylistStore.hasActiveSession();
            }
            case 19: {
                BaseApplication app = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.ensure_vpn_on_start);
            }
            case 20: {
                BaseApplication app = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.allow_bad_ssl);
            }
            case 21: {
                Lazy handlerLazy = NetworkUtils.mainHandler;
                // option value is in minutes
                NetworkUtils.timeoutMs = (int) Settings2.timeoutOption.getLong(true) * 60000L;
                // The time correction is stored as lastErrorTime, and copied to its second names.
                NetworkUtils.lastErrorTime = NetworkUtils.timeoutMs;
                NetworkUtils.syncClockOffset();
                return Unit.INSTANCE;
            }
            case 22: {
                BaseApplication app = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.cfg_list_size_on_screen);
            }
            case 23: {
                BaseApplication app = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.cfg_section_desc);
            }
            case 24: {
                BaseApplication app = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.cat_sort_mode);
            }
            case 25: {
                BaseApplication app = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.settings_extended);
            }
            case 26: {
                // First pass: from the channel source's program list, collects each settings entry
                // whose order is set, then clears that order and triggers the store's persist
                // throttle once per cleared entry.
                Iterable<Channel2> programsForChannel = EpgRepository.getProgramsForChannel(TaskScheduler.channelSource, null, false, 51);
                ArrayList<ChannelInfo> arrayList = new ArrayList<>(CollectionUtils.sizeOf(programsForChannel));
                for (Channel2 channel2 : programsForChannel) {
                    arrayList.add(channel2.settings());
                }
                // Only entries with a non-null order are kept, so entries already cleared are
                // neither touched nor counted.
                ArrayList<ChannelInfo> arrayList2 = new ArrayList<>();
                for (ChannelInfo channelInfo : arrayList) {
                    if (channelInfo.order != null) {
                        arrayList2.add(channelInfo);
                    }
                }
                // Counts cleared entries across both passes; for example 2 ChannelInfo and 3
                // ChannelMeta entries with an order give 5.
                int processed = 0;
                for (int i3 = 0; i3 < arrayList2.size(); i3++) {
                    ChannelInfo channelInfo = arrayList2.get(i3);
                    channelInfo.order = null;
                    Unit unit = Unit.INSTANCE;
                    ChannelCache store = TaskScheduler.store;
                    Lazy handlerLazy = NetworkUtils.mainHandler;
                    store.persistThrottle.trigger();
                    processed++;
                }
                // Second pass repeats the clearing on the visible channels' metadata, but requests
                // a store refresh for each cleared entry instead of triggering the persist
                // throttle.
                Iterable<Channel> visibleChannels = EpgRepository.getVisibleChannels(TaskScheduler.channelSource, 5);
                ArrayList<ChannelMeta> arrayList3 = new ArrayList<>(CollectionUtils.sizeOf(visibleChannels));
                for (Channel channel : visibleChannels) {
                    arrayList3.add(channel.toMeta());
                }
                ArrayList<ChannelMeta> arrayList4 = new ArrayList<>();
                for (ChannelMeta channelMeta : arrayList3) {
                    if (channelMeta.order != null) {
                        arrayList4.add(channelMeta);
                    }
                }
                for (int i6 = 0; i6 < arrayList4.size(); i6++) {
                    ChannelMeta channelMeta = arrayList4.get(i6);
                    channelMeta.order = null;
                    Unit unit2 = Unit.INSTANCE;
                    TaskScheduler.store.requestRefresh();
                    processed++;
                }
                boolean uiEnabled = UiHelper.enabled;
                Activity activity2 = ctx.activity;
                BaseApplication app = BaseApplication.instance;
                // The toast shows the localized label, a colon and the count, such as the label
                // followed by ": 5"; it is shown even when the count is 0.
                UiHelper.showToast(activity2,
                        BaseApplication.AppAccess.get().getString(R.string.channels_processed) + ": " + processed, null);
                return Unit.INSTANCE;
            }
            case 27: {
                BaseApplication app = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.cfg_prov_channel_name);
            }
            case 28:
                return Boolean.valueOf(!ctx.hasNegativeOffset);
            default: {
                // Any opcode not listed above, including negative values, ends here and gets this
                // title.
                BaseApplication app = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.list_num_columns);
            }
        }
    }
}
