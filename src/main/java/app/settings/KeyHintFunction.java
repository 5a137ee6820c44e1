/*
 * Maps a fixed variant number to one value for a settings or key-hint row. Depending on the
 * variant, that value is a short key label such as the menu, page or volume keys, a DividerItem
 * separator, a string read from the app's resources, a Boolean visibility flag, the player action
 * list for a menu, or Unit after a setting has been written. The variant is chosen once at
 * construction and invoke switches on it on every call, so one instance always answers the same
 * question. Any variant outside 0 to 28 falls through to the settings menu title.
 */
package app.settings;

import app.functions.Callback;

import app.channels.Closeables;
import appnovatica.tv.R;

import chars.CharCase;

import com.google.android.gms.internal.play_billing.z5_2;

import app.core.DeviceInfo;

import kotlin.jvm.functions.Function1;

import java.util.Locale;

import app.lang.Lazy;
import kotlin.Unit;

import player.PlayerInitializer;

import app.text.Concat;

import studio.daldefen.ottnavigator.BaseApplication;

import app.units.UnitLabels;

import util.FeatureCheck;

import app.items.DividerItem;

public final class KeyHintFunction implements Callback {
    /**
     * Selects the branch that invoke runs; it is final, so it cannot change after construction.
     */
    public final int variant;

    public KeyHintFunction(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        boolean z = false;
        String[] strArr = UnitLabels.labels;
        // The cast runs before the switch, so even variants that ignore the state throw
        // ClassCastException if they are handed anything other than a MenuState.
        MenuState menuState = (MenuState) obj;
        switch (i) {
            case 0:
                Closeables.hiddenString(140939351818240L, strArr);
                return 1164;
            case 1: {
                Closeables.hiddenString(141360258613248L, strArr);
                BaseApplication baseApplication = BaseApplication.instance;
                String string = BaseApplication.AppAccess.get().getString(R.string.applies_to_provider_loded);
                Closeables.hiddenString(141377438482432L, strArr);
                return string;
            }
            case 2:
                Closeables.hiddenString(142013093642240L, strArr);
                return 1108;
            case 3:
                return "☰ Menu";
            case 4:
                return new DividerItem(47);
            case 5:
                return "▽ PgDown";
            case 6:
                return "\u140a Back";
            case 7:
                return "⏩ FF";
            case 8:
                return new DividerItem(47);
            case 9:
                return new DividerItem(47);
            case 10:
                return new DividerItem(47);
            case 11: {
                BaseApplication baseApplication = BaseApplication.instance;
                String string = BaseApplication.AppAccess.get().getString(R.string.cfg_play_action_unbind);
                // Capitalise the first letter.
                if (string.length() > 0) {
                    StringBuilder builder = new StringBuilder();
                    char charAt = string.charAt(0);
                    // The length check keeps charAt(0) from throwing on an empty resource string.
                    // A lowercase first character is replaced by its titlecase form in the default
                    // locale; any other first character is kept as it is.
                    string = z5_2.k(builder, Character.isLowerCase(charAt) ? CharCase.titlecase(charAt, Locale.getDefault()) : String.valueOf(charAt), string, 1);
                }
                // With an empty resource string the branch above is skipped, and the result is
                // just "0-9: ".
                return Concat.concat("0-9: ", string);
            }
            case 12: {
                Lazy lazy = DeviceInfo.app;
                // True only in non-debug builds; variant 14 gives the same answer.
                return Boolean.valueOf(!DeviceInfo.isDebugBuild());
            }
            case 13:
                return new DividerItem(47);
            case 14: {
                Lazy lazy = DeviceInfo.app;
                return Boolean.valueOf(!DeviceInfo.isDebugBuild());
            }
            case 15:
                return "F9";
            case 16:
                // Variants 16, 19, 22 and 24 all return the same player action list, built from
                // the given menu state.
                return ActionMenu.getPlayerActions(menuState);
            case 17:
                return "F12";
            case 18:
                // Builds a new player engine and stores it in the engine setting on every call;
                // Unit means the caller gets no value back.
                Settings2.put(Settings2.Companion, Settings2.playerEngineSetting, PlayerInitializer.createPlayerEngine());
                return Unit.INSTANCE;
            case 19:
                return ActionMenu.getPlayerActions(menuState);
            case 20:
                return new DividerItem(47);
            case 21: {
                BaseApplication baseApplication = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.cfg_play_action_btn_red);
            }
            case 22:
                return ActionMenu.getPlayerActions(menuState);
            case 23:
                return "🔉 VOL-";
            case 24:
                return ActionMenu.getPlayerActions(menuState);
            case 25:
                return "\ud83d\udd07 Mute";
            case 26:
                // True only for a writable menu where the feature check reports that the feature
                // is available; for a read-only menu the check is never consulted.
                if (!menuState.readOnly) {
                    Lazy support = FeatureCheck.support;
                    if (FeatureCheck.isAvailable()) {
                        z = true;
                    }
                }
                return z;
            case 27: {
                Settings2 pinSetting = Settings2.pinSetting;
                String value = pinSetting.getString(true);
                String string;
                // "Yes" when the value differs from the default.
                if (value != null && !value.equals(pinSetting.getDefaultString())) {
                    BaseApplication baseApplication = BaseApplication.instance;
                    string = BaseApplication.AppAccess.get().getString(R.string.yes);
                } else {
                    BaseApplication baseApplication = BaseApplication.instance;
                    string = BaseApplication.AppAccess.get().getString(R.string.no);
                }
                return string;
            }
            case 28: {
                BaseApplication baseApplication = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.req_pass_on_start);
            }
            default: {
                BaseApplication baseApplication = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.menu_settings);
            }
        }
    }
}
