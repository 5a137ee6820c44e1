/*
 * Produces the content of settings-menu entries, one behaviour per variant. The final variant, set
 * at construction, picks which branch of the single entry method runs on every call. Variants 0 to
 * 28 cast the argument to MenuState and return a resource label, a divider, a boolean condition or
 * an option map, or run an action (a confirmation, a color or palette dialog, a reset and restart)
 * and return kotlin.Unit. Any other variant falls to the default branch, which expects a
 * PlayerMenu.State, so passing a MenuState there fails the cast.
 */
package app.settings;

import android.app.Activity;

import com.google.android.gms.internal.cast.m5_2;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import appnovatica.tv.R;
import app.channels.Closeables;
import app.core.UiHelper;
import app.items.DividerItem;
import studio.daldefen.ottnavigator.PlayerMenu;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity2;
import app.tasks2.BottomSheet;
import app.tasks2.PaletteSelectDialog;
import app.units.UnitLabels;

public final class SettingsLabelFunction2 implements ua.l_2 {
    /**
     * Branch selector read on each call of a. Values outside 0 to 28 reach the default branch.
     */
    public final int variant;

    public SettingsLabelFunction2(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object a(Object obj) {
        int variant = this.variant;
        String[] labels = UnitLabels.labels;
        boolean z = false;
        switch (variant) {
            case 0: {
                MenuState menuState = (MenuState) obj;
                Closeables.hiddenString(198796856262656L, labels);
                Activity activity = menuState.activity;
                BaseApplication instance = BaseApplication.instance;
                String j = BaseApplication.AppAccess.get().getString(R.string.clear_modifications);
                Closeables.hiddenString(198818331099136L, labels);
                // Shows a confirmation titled with the clear_modifications text. Both callbacks
                // are built around this same MenuState with selector 2, and the null arguments and
                // 28 are passed as they stand.
                BottomSheet.Confirm.showConfirm(activity, j, null, null, null, new DialogCallback(menuState, 2), new OptionsTask(menuState, 2), 28);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                MenuState menuState = (MenuState) obj;
                BaseApplication instance = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.pos_center_bottom);
            }
            case 2: {
                MenuState menuState = (MenuState) obj;
                BaseApplication instance = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.swipe_horizontal);
            }
            // Variants 3, 4 and 5 give the same result, the title ActionMenu.titleFor derives from
            // the state.
            case 3:
                return ActionMenu.titleFor((MenuState) obj);
            case 4:
                return ActionMenu.titleFor((MenuState) obj);
            case 5:
                return ActionMenu.titleFor((MenuState) obj);
            case 6: {
                MenuState menuState = (MenuState) obj;
                BaseApplication instance = BaseApplication.instance;
                // The position label, " (", the reversed-direction label and ")" are passed as
                // separate pieces. Variants 6, 7 and 8 differ only in using the left, center or
                // right position label.
                return m5_2.j(BaseApplication.AppAccess.get().getString(R.string.pos_center_left), " (",
                        BaseApplication.AppAccess.get().getString(R.string.reversed_direction), ")");
            }
            case 7: {
                MenuState menuState = (MenuState) obj;
                BaseApplication instance = BaseApplication.instance;
                return m5_2.j(BaseApplication.AppAccess.get().getString(R.string.pos_center_center), " (",
                        BaseApplication.AppAccess.get().getString(R.string.reversed_direction), ")");
            }
            case 8: {
                MenuState menuState = (MenuState) obj;
                BaseApplication instance = BaseApplication.instance;
                return m5_2.j(BaseApplication.AppAccess.get().getString(R.string.pos_center_right), " (",
                        BaseApplication.AppAccess.get().getString(R.string.reversed_direction), ")");
            }
            case 9:
                // True only when the state is wide screen and the shared
                // ActionMenu.MenuFlags.showHeaders flag is set. Otherwise the fallback z, which
                // stays false, is returned.
                return ((MenuState) obj).isWideScreen && ActionMenu.MenuFlags.showHeaders ? true : z;
            case 10: {
                MenuState menuState = (MenuState) obj;
                // Divider variants build a new DividerItem on every call, each with its own
                // numeric argument passed unchanged.
                return new DividerItem(49);
            }
            case 11: {
                MenuState menuState = (MenuState) obj;
                BaseApplication instance = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.cfg_tv_guide_transparency);
            }
            case 12:
                // The entry's condition holds only while hasPositiveOffset is false.
                return !((MenuState) obj).hasPositiveOffset;
            case 13: {
                MenuState menuState = (MenuState) obj;
                BaseApplication instance = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.settings_visual);
            }
            case 14: {
                MenuState menuState = (MenuState) obj;
                return new DividerItem(28);
            }
            case 15: {
                MenuState menuState = (MenuState) obj;
                BaseApplication instance = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.settings_ui_language);
            }
            case 16: {
                MenuState menuState = (MenuState) obj;
                BaseApplication instance = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.accent_text_color);
            }
            case 17: {
                MenuState menuState = (MenuState) obj;
                return new DividerItem(34);
            }
            case 18: {
                MenuState menuState = (MenuState) obj;
                return new DividerItem(73);
            }
            case 19: {
                MenuState menuState = (MenuState) obj;
                return new DividerItem(73);
            }
            case 20: {
                MenuState menuState = (MenuState) obj;
                CopyOnWriteArrayList<String> colorNames = SubtitleColors.colorNames;
                Activity activity = menuState.activity;
                BaseApplication instance = BaseApplication.instance;
                // Opens the color picker on the menu's activity for
                // AppSettings.backgroundColorSetting, titled with the background_color text. The
                // state's onConfirm is passed along with the setting.
                SubtitleColors.pick(activity,
                        BaseApplication.AppAccess.get().getString(R.string.background_color),
                        AppSettings.backgroundColorSetting, menuState.onConfirm);
                return kotlin.Unit.INSTANCE;
            }
            case 21: {
                MenuState menuState = (MenuState) obj;
                // Sixteen values from 50 to 200 in steps of ten. Each one becomes a key holding
                // the plain number and a label with a percent sign, so 120 maps "120" to "120%".
                // The LinkedHashMap keeps them in this ascending order.
                Iterable listOf = Arrays.asList(new Integer[]{50, 60, 70, 80, 90, 100, 110, 120, 130, 140, 150,
                        160, 170, 180, 190, 200});
                int capacity = ia.y_2.I(ia.k_2.H(listOf));
                // The initial map capacity is never below 16. A larger computed capacity is used
                // as it is.
                int i1 = capacity < 16 ? 16 : capacity;
                Map linkedHashMap = new LinkedHashMap<>(i1);
                for (Number number : (Iterable<Number>) listOf) {
                    int intValue = number.intValue();
                    linkedHashMap.put(String.valueOf(intValue), intValue + "%");
                }
                return linkedHashMap;
            }
            case 22: {
                MenuState menuState = (MenuState) obj;
                BaseApplication instance = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.settings_ui_screen_margins);
            }
            case 23: {
                MenuState menuState = (MenuState) obj;
                return new DividerItem(32);
            }
            case 24: {
                MenuState menuState = (MenuState) obj;
                // Opens a new PaletteSelectDialog on the menu's activity each time the entry runs.
                new PaletteSelectDialog(null, null, 30).show(menuState.activity);
                return kotlin.Unit.INSTANCE;
            }
            case 25: {
                MenuState menuState = (MenuState) obj;
                return new DividerItem(35);
            }
            case 26: {
                MenuState menuState = (MenuState) obj;
                // The saved index and value are reset before the restart below, and this reset
                // happens even when no MainActivity2 is found and no restart follows.
                AppSettings.savedIndex.set(-99);
                AppSettings.savedValue.set(null);
                boolean enabled = UiHelper.enabled;
                MainActivity2 mainActivity = UiHelper.findMainActivity(menuState.activity);
                if (mainActivity != null) {
                    mainActivity.restart();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 27: {
                MenuState menuState = (MenuState) obj;
                return new DividerItem(2);
            }
            case 28: {
                MenuState menuState = (MenuState) obj;
                Closeables.hiddenString(105398497443840L, labels);
                BaseApplication instance = BaseApplication.instance;
                // The player_select_screen_main text is fetched and returned as the label.
                String j = BaseApplication.AppAccess.get().getString(R.string.player_select_screen_main);
                Closeables.hiddenString(105415677313024L, labels);
                return j;
            }
            default: {
                // Unlike every numbered variant, this branch receives a PlayerMenu.State and never
                // reads it. The result is true only while the application reports an active trial
                // and AppSettings.trialSetting is on.
                PlayerMenu.State state = (PlayerMenu.State) obj;
                BaseApplication instance = BaseApplication.instance;
                return BaseApplication.AppAccess.get().isTrialActive() && AppSettings.trialSetting.get() ? true : z;
            }
        }
    }
}
