/*
 * Supplies the text, values and actions behind individual settings entries from one Callback
 * class, and the selector given at construction fixes which behaviour invoke runs. Most selectors
 * return a localized label looked up through BaseApplication.AppAccess and use the receiver only
 * for a cast. Some return numbers, divider items or a value-to-label map, and others act and
 * return Unit. Selectors 0 to 28 each have their own case, and every other value falls to the
 * default branch. The receiver must match the type the chosen case casts to, otherwise the cast
 * throws ClassCastException.
 */
package app.settings;

import app.core.UiHelper;
import app.channels.StreamResolver;
import app.core.NodeComparators;
import app.actions.StreamFilter;
import app.core3.ProfileMatcher;
import app.playback.PlaylistStore;
import app.tasks2.ApplyProviderDialog;
import app.lang.Pair;
import kotlin.Unit;
import app.collections.ListUtils;
import app.collections.MapUtils;
import app.items.DividerItem;
import appnovatica.tv.R;
import player.StringFormat;
import studio.daldefen.ottnavigator.BaseApplication;
import app.functions.Callback;

import com.google.android.gms.internal.cast.m5_2;
import com.google.android.gms.internal.play_billing.z5_2;

public final class LabelFunction implements Callback {
    /**
     * It is set once in the constructor and read on every invoke, so one instance always gives the
     * same kind of result.
     */
    public final int selector;

    public LabelFunction(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object receiverObject) {
        Object str = null;
        switch (this.selector) {
            case 0:
                // The cast throws ClassCastException for any receiver that is not a
                // SettingsCallContext, even though this case never reads it.
                SettingsCallContext item = (SettingsCallContext) receiverObject;
                str = BaseApplication.AppAccess.get().getString(R.string.provider_field_pass);
                return str;
            case 1:
                SettingsCallContext item2 = (SettingsCallContext) receiverObject;
                // The pieces handed to m5_2.j are the launcher label, an opening bracket with a
                // left arrow, the left-position label and a closing bracket.
                str = m5_2.j(BaseApplication.AppAccess.get().getString(R.string.launcher_button), " (← ", BaseApplication.AppAccess.get().getString(R.string.pos_on_left), ")");
                return str;
            case 2:
                SettingsCallContext item3 = (SettingsCallContext) receiverObject;
                str = BaseApplication.AppAccess.get().getString(R.string.show_ip_address);
                return str;
            case 3:
                SettingsCallContext item4 = (SettingsCallContext) receiverObject;
                boolean displayBroken = UiHelper.displayApiBroken;
                // This case gets the restart-notice resource and the receiver's activity and
                // returns Unit, so it works as a handler rather than a label source.
                z5_2.m(R.string.feature_requires_restart, item4.activity, null);
                return Unit.INSTANCE;
            case 4:
                // This is the only case without a cast, so it accepts any receiver, null included,
                // and returns the integer 1695.
                return 1695;
            case 5:
                SettingsCallContext item5 = (SettingsCallContext) receiverObject;
                // Only the first entry of PlaylistStore.activeItems is used, and when firstOrNull
                // yields null no dialog is shown.
                PlaylistStore.PlaylistEntry param = (PlaylistStore.PlaylistEntry) ListUtils.firstOrNull(PlaylistStore.activeItems);
                if (param != null) {
                    new ApplyProviderDialog(param, null, null, 12).onShow(item5.activity);
                }
                return Unit.INSTANCE;
            case 6:
                // This case alone expects a String receiver rather than a SettingsCallContext.
                String item6 = (String) receiverObject;
                // ProfileMatcher.applyMatch runs only when StreamFilter.checkAndToggle returns
                // false for the same string.
                if (!StreamFilter.checkAndToggle(item6)) {
                    ProfileMatcher.applyMatch(item6);
                }
                return Unit.INSTANCE;
            case 7:
                SettingsCallContext item7 = (SettingsCallContext) receiverObject;
                return new DividerItem(39);
            case 8:
                SettingsCallContext item8 = (SettingsCallContext) receiverObject;
                // Copies the setting value, read with the argument true, into a static field, and
                // case 21 does the same for the comparator option.
                StreamResolver.preferredSourceType = AppSettings.sourceTypeSetting.getValue(true);
                return Unit.INSTANCE;
            case 9:
                SettingsCallContext item9 = (SettingsCallContext) receiverObject;
                str = m5_2.j(BaseApplication.AppAccess.get().getString(R.string.time_warp), " (", BaseApplication.AppAccess.get().getString(R.string.browse_description_header_live), ")");
                return str;
            case 10:
                SettingsCallContext item10 = (SettingsCallContext) receiverObject;
                str = BaseApplication.AppAccess.get().getString(R.string.exit_on_back_press);
                return str;
            case 11:
                SettingsCallContext item11 = (SettingsCallContext) receiverObject;
                str = BaseApplication.AppAccess.get().getString(R.string.settings_run_at_boot);
                return str;
            case 12:
                SettingsCallContext item12 = (SettingsCallContext) receiverObject;
                str = BaseApplication.AppAccess.get().getString(R.string.group_categories_by_country);
                return str;
            case 13:
                SettingsCallContext item13 = (SettingsCallContext) receiverObject;
                str = m5_2.j(BaseApplication.AppAccess.get().getString(R.string.cfg_time_shift_from_utc), " (", BaseApplication.AppAccess.get().getString(R.string.internal_value), ")");
                return str;
            case 14:
                SettingsCallContext item14 = (SettingsCallContext) receiverObject;
                str = BaseApplication.AppAccess.get().getString(R.string.cfg_list_pos_on_screen);
                return str;
            case 15:
                SettingsCallContext item15 = (SettingsCallContext) receiverObject;
                str = BaseApplication.AppAccess.get().getString(R.string.setting_list_view_title);
                return str;
            case 16:
                SettingsCallContext item16 = (SettingsCallContext) receiverObject;
                str = m5_2.j(BaseApplication.AppAccess.get().getString(R.string.settings_channel_sort_mode), " (", BaseApplication.AppAccess.get().getString(R.string.with_lower_priority), ")");
                return str;
            case 17:
                SettingsCallContext item17 = (SettingsCallContext) receiverObject;
                str = BaseApplication.AppAccess.get().getString(R.string.favorites_go_top);
                return str;
            case 18:
                SettingsCallContext item18 = (SettingsCallContext) receiverObject;
                str = BaseApplication.AppAccess.get().getString(R.string.clear_custom_ch_order);
                return str;
            case 19:
                SettingsCallContext item19 = (SettingsCallContext) receiverObject;
                str = BaseApplication.AppAccess.get().getString(R.string.cfg_show_ch_numbers);
                return str;
            case 20:
                SettingsCallContext item20 = (SettingsCallContext) receiverObject;
                // Keys are the stored setting values as strings and values are their display
                // labels: "-1" goes to the do-not-show label, "0" to the default label and "1" to
                // the font-size label.
                str = MapUtils.mapOf(
                        new Pair("-1", BaseApplication.AppAccess.get().getString(R.string.do_not_show)),
                        new Pair("0", BaseApplication.AppAccess.get().getString(R.string.by_default)),
                        new Pair("1", BaseApplication.AppAccess.get().getString(R.string.font_size_lr))
                );
                return str;
            case 21:
                SettingsCallContext item21 = (SettingsCallContext) receiverObject;
                NodeComparators.activeOption = AppSettings.comparatorOption.getOption(true);
                return Unit.INSTANCE;
            case 22:
                SettingsCallContext item22 = (SettingsCallContext) receiverObject;
                str = BaseApplication.AppAccess.get().getString(R.string.fold_duplicate_channels);
                return str;
            case 23:
                SettingsCallContext item23 = (SettingsCallContext) receiverObject;
                boolean displayBroken2 = UiHelper.displayApiBroken;
                // The size index is one below the preference level, e.g. level 3 passes 2 to
                // mapLevelToSize.
                return new DividerItem(UiHelper.mapLevelToSize(AppSettings.PREFERENCE_C.getLevel() - 1));
            case 24:
                SettingsCallContext item24 = (SettingsCallContext) receiverObject;
                // Unlike case 4, this constant is returned only after the receiver has been cast.
                return 398;
            case 25:
                SettingsCallContext item25 = (SettingsCallContext) receiverObject;
                str = BaseApplication.AppAccess.get().getString(R.string.left_right_as_pgdown);
                return str;
            case 26:
                SettingsCallContext item26 = (SettingsCallContext) receiverObject;
                str = BaseApplication.AppAccess.get().getString(R.string.select_player_to_use);
                return str;
            case 27:
                SettingsCallContext item27 = (SettingsCallContext) receiverObject;
                str = BaseApplication.AppAccess.get().getString(R.string.cfg_epg_update_frequency);
                return str;
            case 28:
                SettingsCallContext item28 = (SettingsCallContext) receiverObject;
                // The fixed suffix lists the file formats shown after the resource label.
                str = StringFormat.concatResource(R.string.user_vod_sources, " (json, m3u, otv, xml)");
                return str;
            default:
                // Any selector outside 0 to 28, negative ones included, ends here and yields the
                // player buffer size label.
                SettingsCallContext item29 = (SettingsCallContext) receiverObject;
                str = BaseApplication.AppAccess.get().getString(R.string.settings_player_buffer_size);
                return str;
        }
    }
}
