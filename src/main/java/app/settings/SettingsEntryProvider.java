/*
 * Answers one fixed settings-menu query per instance, picked by the mode given at construction.
 * Each invoke call switches on that mode and returns one of several kinds of result: a localized
 * label, a map from option keys to labels, a visibility flag, a bare integer, a new
 * PreferenceAction, or Unit after opening a text input dialog. Only modes 4 and 23 read the
 * MenuState argument. Modes 8 and 23 compute their flag from device and settings state at the
 * moment of the call, so repeated calls can give different answers.
 */
package app.settings;

import app.lang.Pair;
import kotlin.Unit;
import app.channels.Closeables;
import app.collections.MapUtils;
import app.core.DeviceInfo;
import app.core.ImageUrls;
import app.functions.Callback;
import app.preferences.PreferenceAction;
import app.tasks2.MultiAction2;
import app.tasks2.SearchDialog;
import app.tasks2.TextInputDialog;
import app.units.UnitLabels;
import player.StringFormat;
import studio.daldefen.ottnavigator.BaseApplication;

public final class SettingsEntryProvider implements Callback {
    /**
     * Chooses the branch of invoke and never changes, so one instance always answers the same
     * query. Values 0 to 28 have their own cases; every other value, negatives included, falls to
     * the default label.
     */
    public final int mode;

    public SettingsEntryProvider(int i) {
        this.mode = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast runs before the switch in every mode, so an argument of another type throws
        // ClassCastException even in modes that never read it. A null argument passes the cast but
        // makes modes 4 and 23 throw NullPointerException.
        MenuState menuState = (MenuState) obj;
        switch (this.mode) {
            case 0:
                return (String) ImageUrls.IPTV_URL.getValue();
            case 1:
                return BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.rewind_speed);
            case 2:
                return BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.settings_extended);
            case 3:
                // Adds a horizontal ellipsis after the resource text, as case 17 also does.
                return StringFormat.resourceWithSuffix(appnovatica.tv.R.string.rewind_speed, "\u2026");
            case 4: {
                // The results of the hiddenString calls around each lookup are thrown away here,
                // in cases 5 to 8 and 27, and in the default. Only case 28 keeps some of them, as
                // map keys.
                Closeables.hiddenString(196924250521600L, UnitLabels.labels);
                String title = BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.provider_field_url);
                Closeables.hiddenString(196941430390784L, UnitLabels.labels);
                // Needs a non-null menuState whose activity hosts the dialog. The dialog is also
                // given a MultiAction2 built from code 10 and the same menuState. This mode
                // returns only Unit, so the caller receives no text from it.
                new TextInputDialog(title, false, null, 14).show(menuState.activity, null, new MultiAction2(10, menuState));
                return Unit.INSTANCE;
            }
            case 5: {
                Closeables.hiddenString(197220603265024L, UnitLabels.labels);
                String result = BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.cfg_section_backup);
                Closeables.hiddenString(197237783134208L, UnitLabels.labels);
                return result;
            }
            case 6: {
                Closeables.hiddenString(195184788766720L, UnitLabels.labels);
                String result = BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.btn_backup_load);
                Closeables.hiddenString(195201968635904L, UnitLabels.labels);
                return result;
            }
            case 7: {
                Closeables.hiddenString(195399537131520L, UnitLabels.labels);
                String result = BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.btn_backup_data);
                Closeables.hiddenString(195416717000704L, UnitLabels.labels);
                return result;
            }
            case 8: {
                Closeables.hiddenString(196808286404608L, UnitLabels.labels);
                // Shown only in phone mode, and on phones only while the UI mode value is positive
                boolean visible = true;
                // Traced: phoneMode false gives false. phoneMode true on a phone gives false with
                // UI mode 0 and true with UI mode 1. phoneMode true on a non-phone device gives
                // true whatever the UI mode.
                if (SettingsFlags.phoneMode) {
                    // The value from get(true) is cast to int, so it must unbox as an Integer or
                    // the cast throws.
                    if (DeviceInfo.isPhone() && (int) Settings2.PHONE_UI_MODE.get(true) <= 0) {
                        visible = false;
                    }
                } else {
                    visible = false;
                }
                return visible;
            }
            case 9:
                // Keys are the option values as strings, with -1 labelled do-not-show and 0
                // labelled enable. Case 11 builds the same map.
                return MapUtils.mapOf(
                        new Pair<>("-1", BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.do_not_show)),
                        new Pair<>("0", BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.enable)));
            case 10:
                return BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.cfg_cat_recent);
            case 11:
                return MapUtils.mapOf(
                        new Pair<>("-1", BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.do_not_show)),
                        new Pair<>("0", BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.enable)));
            case 12:
                // Returns a bare integer, as cases 15, 18 and 22 also do, so a caller of these
                // modes gets an Integer, not a String.
                return 970;
            case 13:
                return BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.settings_external_player);
            case 14:
                return BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.codecs_hardware);
            case 15:
                return 1076;
            case 16:
                // A literal, unlike the neighbouring labels, so it stays the same in every
                // language.
                return "Service";
            case 17:
                return StringFormat.resourceWithSuffix(appnovatica.tv.R.string.cfg_tv_guide_transparency, "\u2026");
            case 18:
                return 1197;
            case 19:
                return BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.no_not_show_poster);
            case 20:
                return BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.reload_on_new_channels);
            case 21:
                // Keys -1 to 2 map to literal descriptions of how tvg-id and tvg-name are matched.
                // These labels are not translated.
                return MapUtils.mapOf(new Pair<>("-1", "tvg-name"), new Pair<>("0", "tvg-id  OR  tvg-name"),
                        new Pair<>("1", "tvg-id  AND  tvg-name"), new Pair<>("2", "tvg-id"));
            case 22:
                return 1264;
            case 23: {
                boolean visible = true;
                // Traced: hidden gives false. Not hidden, phoneOnly, on a TV device gives false.
                // Not hidden and either not phoneOnly or not a TV device gives true.
                if (!menuState.hidden) {
                    if (menuState.phoneOnly) {
                        if (BaseApplication.AppAccess.get().isTvDevice()) {
                            visible = false;
                        }
                    }
                } else {
                    visible = false;
                }
                return visible;
            }
            case 24:
                return BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.no_teleguide);
            case 25:
                // Each call builds a new PreferenceAction from code 25, so calls never share one
                // instance.
                return new PreferenceAction(25);
            case 26:
                return BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.btn_search);
            case 27: {
                Closeables.hiddenString(143928649056256L, UnitLabels.labels);
                String result = BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.settings_extended_auto_start_last_channel);
                Closeables.hiddenString(143945828925440L, UnitLabels.labels);
                return result;
            }
            case 28: {
                Closeables.hiddenString(143026705924096L, UnitLabels.labels);
                // Three options, each keyed by a hiddenString result. The first label is the
                // simplified-mode text with the hide-advanced text under it. The second is the
                // normal-mode text with that same line under it. The third is the expert text
                // alone.
                Pair[] options = new Pair[3];
                String firstKey = Closeables.hiddenString(143039590825984L, UnitLabels.labels);
                String simplified = BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.simplified_mode);
                Closeables.hiddenString(143056770695168L, UnitLabels.labels);
                String hideAdvanced = BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.hide_advanced_features);
                Closeables.hiddenString(143125490171904L, UnitLabels.labels);
                // The two parts are joined with a newline, so the label spans two lines.
                String firstLabel = StringFormat.concat(simplified, "\n", hideAdvanced);
                options[0] = new Pair<>(firstKey, firstLabel);
                String secondKey = Closeables.hiddenString(143189914681344L, UnitLabels.labels);
                String normal = BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.user_exp_mode_normal);
                Closeables.hiddenString(143202799583232L, UnitLabels.labels);
                String hideAdvanced2 = BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.hide_advanced_features);
                Closeables.hiddenString(143271519059968L, UnitLabels.labels);
                String secondLabel = StringFormat.concat(normal, "\n", hideAdvanced2);
                options[1] = new Pair<>(secondKey, secondLabel);
                String thirdKey = Closeables.hiddenString(143335943569408L, UnitLabels.labels);
                String expert = BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.user_exp_mode_expert);
                Closeables.hiddenString(143348828471296L, UnitLabels.labels);
                options[2] = new Pair<>(thirdKey, expert);
                // The pairs go to mapOf in array order: simplified, normal, then expert.
                return MapUtils.mapOf(options);
            }
            default: {
                // Reached by mode 29 and above and by any negative mode, each giving the
                // child-mode number label.
                Closeables.hiddenString(144615843823616L, UnitLabels.labels);
                String result = BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.cfg_child_mode_number);
                Closeables.hiddenString(144633023692800L, UnitLabels.labels);
                return result;
            }
        }
    }
}
