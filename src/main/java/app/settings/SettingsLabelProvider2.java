/*
 * Implements one Callback whose behaviour is chosen by an integer fixed at construction, so many
 * settings rows can share a single class. Depending on that integer, invoke returns a string from
 * the application's resources, a constant number or string, a divider item, a Boolean computed
 * from a MenuState, or Unit after a side effect such as updating the MenuState, closing the active
 * screen, opening a sorting dialog or posting background work. Variants 1 and 24 read the flag
 * that variant 0 last stored on the same MenuState.
 */
package app.settings;

import android.app.Activity;

import app.channels.Closeables;
import kotlin.Unit;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.core.DeviceInfo;
import app.core.UiHelper;
import app.functions.Callback;
import app.items.DividerItem;
import app.model2.Channel;
import app.serial.StringUtils;
import app.tasks.ConfigValueSupplier;
import app.tasks2.ActionTask4;
import app.tasks2.DelayedProgressDialog;
import app.core.MainThread;
import app.ui.LauncherPanel;
import app.units.UnitLabels;

import appnovatica.tv.R;

import com.google.android.gms.internal.cast.m5_2;

import app.text.StringChecks;

import java.util.List;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.MainActivity2;

public final class SettingsLabelProvider2 implements Callback {
    public final int variant;

    /**
     * Any int is accepted; values outside 0 to 28 fall through to the default branch, which
     * returns the string resource settings_extended_hide_adult.
     */
    public SettingsLabelProvider2(int i) {
        this.variant = i;
    }

    /**
     * The expected type of obj depends on the variant: MenuState for most,
     * DeviceInfo.LauncherInfo for 13, and it is ignored by the variants that return constants or
     * strings. Passing the wrong type fails with a ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        // Result of variant 19 only; it stays false unless a matching channel title is found.
        boolean z = false;
        String[] strArr = UnitLabels.labels;
        switch (this.variant) {
            case 0:
                Closeables.hiddenString(143413252980736L, strArr);
                Settings2 settings2 = Settings2.MENU_OFFSET;
                // The long is narrowed to int before the sign test, so only its low 32 bits count:
                // a stored 4294967296 becomes 0 and sets neither flag, while 4294967295 becomes -1
                // and reads as negative.
                boolean z2 = (int) settings2.getLong(true) < 0;
                MenuState menuState = (MenuState) obj;
                menuState.hasNegativeOffset = z2;
                // A value of 0 leaves both flags false.
                menuState.hasPositiveOffset = (int) settings2.getLong(true) > 0;
                return Unit.INSTANCE;
            case 1:
                Closeables.hiddenString(145075405324288L, strArr);
                // True unless variant 0, when it last ran on this MenuState, found the offset
                // negative; variant 24 computes the same value.
                return Boolean.valueOf(!((MenuState) obj).hasNegativeOffset);
            case 2:
                Closeables.hiddenString(145427592642560L, strArr);
                String string = BaseApplication.AppAccess.get().getString(R.string.cat_vr_continue);
                Closeables.hiddenString(145444772511744L, strArr);
                String string2 = BaseApplication.AppAccess.get().getString(R.string.category_desc_tv_channel);
                Closeables.hiddenString(145513491988480L, strArr);
                return m5_2.j(string, " (", string2, ")");
            case 3:
                Closeables.hiddenString(145985938391040L, strArr);
                return Closeables.hiddenString(145998823292928L, strArr);
            case 4:
                Closeables.hiddenString(142932216643584L, strArr);
                BaseApplication baseApplication = BaseApplication.instance;
                String string3 = BaseApplication.AppAccess.get().getString(R.string.user_exp_level);
                Closeables.hiddenString(142949396512768L, strArr);
                return string3;
            case 5:
                Closeables.hiddenString(143889994350592L, strArr);
                // Bare numbers are boxed to Integer and returned as they are, as in variants 16,
                // 20, 21, 25 and 26.
                return 1262;
            case 6:
                return "OpenSubtitles";
            case 7:
                // A new DividerItem is created on every call, as in variants 17 and 23, so callers
                // never share an instance.
                return new DividerItem(58);
            case 8:
                Activity activity = ((MenuState) obj).activity;
                // Only a MainActivity host is handled; for any other activity, or when no fragment
                // is active, the call does nothing and still returns Unit.
                MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
                if (mainActivity != null) {
                    MainActivity2 activeFragment = mainActivity.getActiveFragment();
                    if (activeFragment != null) {
                        activeFragment.closeScreen();
                    }
                }
                return Unit.INSTANCE;
            case 9:
                BaseApplication baseApplication2 = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.use_vertical_player_when_browsing);
            case 10:
                MenuState menuState2 = (MenuState) obj;
                ChannelSortDialog channelSortDialog = new ChannelSortDialog(menuState2.activity, menuState2.onConfirm);
                // emptyToNull makes an empty override setting skip parsing; a value such as a,b is
                // split on commas and each piece is parsed and stored in the dialog's selections
                // under its key, all before show is called.
                String overrides = StringUtils.emptyToNull(AppSettings.ITEM_OVERRIDES.value());
                if (overrides != null) {
                    for (String str : StringChecks.split(overrides, new String[]{","}, 0, 6)) {
                        LauncherPanel.ItemOverride itemOverride = LauncherPanel.ItemOverride.ItemOverrideParser.parse(str);
                        channelSortDialog.selections.put(itemOverride.key, itemOverride);
                    }
                }
                channelSortDialog.show();
                return Unit.INSTANCE;
            case 11:
                BaseApplication baseApplication3 = BaseApplication.instance;
                String string4 = BaseApplication.AppAccess.get().getString(R.string.settings_epg);
                String string5 = BaseApplication.AppAccess.get().getString(R.string.loading_data);
                return m5_2.j(string4, ": ", string5, "…");
            case 12:
                MenuState menuState4 = (MenuState) obj;
                boolean displayApiBroken = UiHelper.displayApiBroken;
                Activity activity2 = menuState4.activity;
                DelayedProgressDialog progressDialog = new DelayedProgressDialog(activity2);
                // The dialog is only constructed here and handed to ActionTask4 with the confirm
                // callback; the task is posted to the main thread, so invoke returns before that
                // work runs.
                MainThread.post(new ActionTask4(activity2, progressDialog, menuState4.onConfirm, 2));
                return Unit.INSTANCE;
            case 13:
                // Unlike the other variants, this one expects a DeviceInfo.LauncherInfo and
                // returns its activityName.
                return ((DeviceInfo.LauncherInfo) obj).activityName;
            case 14:
                TaskScheduler.INSTANCE.getClass();
                // Hands a ConfigValueSupplier to TaskScheduler with a delay argument of 500 and
                // returns at once without waiting for it.
                TaskScheduler.schedule(500, new ConfigValueSupplier(19));
                return Unit.INSTANCE;
            case 15:
                BaseApplication baseApplication5 = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.cfg_ch_icons_dir);
            case 16:
                return 106;
            case 17:
                return new DividerItem(33);
            case 18:
                // All four conditions must hold; because && short-circuits, isDebugBuild is
                // consulted only when the feature is available and the menu is neither locked nor
                // hidden.
                return (AppFlags.featureAvailable && !((MenuState) obj).locked && !((MenuState) obj).hidden) && !DeviceInfo.isDebugBuild();
            case 19:
                MenuState menuState3 = (MenuState) obj;
                // A locked or hidden menu gives false before any setting or channel is looked at.
                if (menuState3.locked || menuState3.hidden) {
                    return false;
                }
                // With CLEAN_CHANNEL_NAMES already enabled the result is true without scanning any
                // channels.
                if (AppSettings.CLEAN_CHANNEL_NAMES.isEnabled()) {
                    return true;
                }
                TaskScheduler.INSTANCE.getClass();
                List<Channel> visibleChannels = EpgRepository.getVisibleChannels(TaskScheduler.channelSource, 5);
                if (!visibleChannels.isEmpty()) {
                    for (Channel channel : visibleChannels) {
                        // The scan stops at the first title holding a '|', '[' or ':'; a title
                        // such as News | HD yields true, while plain titles like News HD, or an
                        // empty channel list, leave z false.
                        if (StringChecks.contains(channel.title, '|') || StringChecks.contains(channel.title, '[') || StringChecks.contains(channel.title, ':')) {
                            z = true;
                            break;
                        }
                    }
                }
                return z;
            case 20:
                return 2387;
            case 21:
                return 1566;
            case 22:
                BaseApplication baseApplication6 = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.setting_list_view_title);
            case 23:
                return new DividerItem(4);
            case 24:
                return Boolean.valueOf(!((MenuState) obj).hasNegativeOffset);
            case 25:
                return 408;
            case 26:
                return 927;
            case 27:
                BaseApplication baseApplication7 = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.current_epg_info);
            case 28:
                BaseApplication baseApplication8 = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.auto_number_fav_channels);
            default:
                BaseApplication baseApplication9 = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.settings_extended_hide_adult);
        }
    }
}
