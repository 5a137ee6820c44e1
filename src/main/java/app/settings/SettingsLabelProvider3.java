/*
 * A one-argument function whose fixed kind picks what it returns, for use by settings rows. The
 * results are localised labels, literal key labels, Boolean conditions, DividerItem instances,
 * player action lists, a list of duration label pairs, and maps of configuration display names.
 * Kinds 0 to 3 ignore their argument. Every other kind first casts it to MenuState, even when the
 * branch never uses it.
 */
package app.settings;

import app.channels.Closeables;
import app.channels.ParentalLock;
import app.core.DeviceInfo;
import app.receiver.Config;
import app.items.DividerItem;
import app.units.UnitLabels;

import appnovatica.tv.R;

import studio.daldefen.ottnavigator.BaseApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import app.settings.SettingsList.EntryComparator;

public final class SettingsLabelProvider3 implements ua.l_2 {
    /**
     * Set once in the constructor; a kind below 0 or above 28 falls through both switches to
     * DividerItem(49).
     */
    public final int kind;

    public SettingsLabelProvider3(int i) {
        this.kind = i;
    }

    @Override
    public final Object a(Object obj) {
        // Read for every kind, though only kinds 23 to 25 pass it to Closeables.hiddenString.
        String[] strArr = UnitLabels.labels;
        switch (this.kind) {
            case 0:
                return BaseApplication.AppAccess.get().getString(R.string.long_press);
            case 1:
                // Kinds 1, 2, 6 and 11 all return ActionMenu.getPlayerActions for the given
                // MenuState.
                return ActionMenu.getPlayerActions((MenuState) obj);
            case 2:
                return ActionMenu.getPlayerActions((MenuState) obj);
            case 3:
                return new DividerItem(47);
            default:
                // From here on the argument must be a MenuState or null, otherwise this cast
                // throws ClassCastException.
                MenuState menuState = (MenuState) obj;
                switch (this.kind) {
                    case 4:
                        // Kinds 4, 9 and 12 share this test: true only on a non-debug build.
                        return Boolean.valueOf(!DeviceInfo.isDebugBuild());
                    case 5:
                        // Literal key labels are not localised: "F7" for kind 5, "F10" for 7 and
                        // "⌫ Backspace" for 16; kind 8 joins a fixed arrow prefix with the
                        // localised archive text.
                        return "F7";
                    case 6:
                        return ActionMenu.getPlayerActions(menuState);
                    case 7:
                        return "F10";
                    case 8:
                        return "→ Right (" + BaseApplication.AppAccess.get().getString(R.string.menu_archive) + ")";
                    case 9:
                        return Boolean.valueOf(!DeviceInfo.isDebugBuild());
                    case 10:
                        // Kind 10 is constant false whatever the state.
                        return false;
                    case 11:
                        return ActionMenu.getPlayerActions(menuState);
                    case 12:
                        return Boolean.valueOf(!DeviceInfo.isDebugBuild());
                    case 13:
                        return new DividerItem(47);
                    case 14:
                        return BaseApplication.AppAccess.get().getString(R.string.cfg_play_action_btn_blue);
                    case 15:
                        return new DividerItem(47);
                    case 16:
                        return "⌫ Backspace";
                    case 17:
                        return BaseApplication.AppAccess.get().getString(R.string.cfg_set_restricted_code);
                    case 18:
                        return new DividerItem(40);
                    case 19:
                        return BaseApplication.AppAccess.get().getString(R.string.duration_to_keep_access);
                    case 20:
                        // True only when ParentalLock reports no code set and
                        // Settings2.pinPref.getBoolean(true) returns true.
                        if (!ParentalLock.isCodeSet() && Settings2.pinPref.getBoolean(true)) {
                            return true;
                        }
                        return false;
                    case 21:
                        return BaseApplication.AppAccess.get().getString(R.string.use_deep_search);
                    case 22: {
                        Map durations = (Map) Settings2.durationMap.getValue();
                        // Sized to the map so the loop adds one pair per entry without resizing.
                        ArrayList list = new ArrayList<>(durations.size());
                        for (Map.Entry entry : (Set<Map.Entry>) durations.entrySet()) {
                            Object key = entry.getKey();
                            int intValue = ((Number) entry.getValue()).intValue();
                            String string2;
                            // A value of 0 gives an empty label instead of a resource lookup,
                            // since getString(0) would throw Resources.NotFoundException; e.g. an
                            // entry k→0 becomes Pair(k, "").
                            if (intValue == 0) {
                                string2 = "";
                            } else {
                                string2 = BaseApplication.AppAccess.get().getString(intValue);
                            }
                            list.add(new app.lang.Pair(key, string2));
                        }
                        return ia.z_2.R(list);
                    }
                    case 23: {
                        Closeables.hiddenString(197585675485184L, strArr);
                        String unscrambleString = Closeables.hiddenString(197598560387072L, strArr);
                        String string2 = BaseApplication.AppAccess.get().getString(R.string.auto_detected);
                        Closeables.hiddenString(197607150321664L, strArr);
                        // Capitalise the first character with the default locale
                        if (string2.length() > 0) {
                            StringBuilder builder = new StringBuilder();
                            // Only the first character can change and the rest is appended
                            // untouched, so "auto detected" becomes "Auto detected"; the length
                            // check keeps charAt(0) off an empty string.
                            char first = string2.charAt(0);
                            String head;
                            if (Character.isLowerCase(first)) {
                                Locale locale = Locale.getDefault();
                                Closeables.hiddenString(197671574831104L, strArr);
                                head = ba.k_2.E(first, locale);
                            } else {
                                head = String.valueOf(first);
                            }
                            StringBuilder builder1 = builder.append(head);
                            String rest = string2.substring(1);
                            Closeables.hiddenString(197740294307840L, strArr);
                            string2 = builder1.append(rest).toString();
                        }
                        // The current config's name gets the same treatment; an empty name stays
                        // empty, giving a value such as "Auto detected ()".
                        String displayName = Config.ConfigHolder.get().displayName;
                        if (displayName.length() > 0) {
                            StringBuilder builder = new StringBuilder();
                            char first = displayName.charAt(0);
                            String head;
                            if (Character.isLowerCase(first)) {
                                Locale locale = Locale.getDefault();
                                Closeables.hiddenString(197804718817280L, strArr);
                                head = ba.k_2.E(first, locale);
                            } else {
                                head = String.valueOf(first);
                            }
                            StringBuilder builder1 = builder.append(head);
                            String rest = displayName.substring(1);
                            Closeables.hiddenString(197873438294016L, strArr);
                            displayName = builder1.append(rest).toString();
                        }
                        // A single-entry map whose key is the decoded string and whose value is
                        // the auto-detected label with the current name in brackets.
                        Map map = Collections.singletonMap(unscrambleString, string2 + " (" + displayName + ")");
                        EntryComparator entryComparator = new EntryComparator();
                        // Config.allConfigs is passed with an EntryComparator through ia.q_2.k0,
                        // and the loop below visits the result in the order it comes back.
                        Iterable configs = ia.q_2.k0(Config.allConfigs, entryComparator);
                        int capacity = ia.y_2.I(ia.k_2.H(configs));
                        // Capacity is floored at 16: a computed 5 becomes 16, while 40 stays 40.
                        int initialCapacity = capacity < 16 ? 16 : capacity;
                        // LinkedHashMap keeps the loop's visiting order in the returned map.
                        Map map1 = new LinkedHashMap<>(initialCapacity);
                        for (Config config : (Iterable<Config>) configs) {
                            String displayName2 = config.displayName;
                            String str3;
                            if (displayName2.length() > 0) {
                                StringBuilder builder = new StringBuilder();
                                char first = displayName2.charAt(0);
                                String head;
                                if (Character.isLowerCase(first)) {
                                    Locale locale = Locale.getDefault();
                                    Closeables.hiddenString(197937862803456L, strArr);
                                    head = ba.k_2.E(first, locale);
                                } else {
                                    head = String.valueOf(first);
                                }
                                StringBuilder builder1 = builder.append(head);
                                String rest = displayName2.substring(1);
                                Closeables.hiddenString(198006582280192L, strArr);
                                str3 = builder1.append(rest).toString();
                            } else {
                                str3 = displayName2;
                            }
                            // The key is the raw display name and the value its capitalised form;
                            // an empty name maps to itself, and repeated names collapse into one
                            // entry with the same value.
                            map1.put(displayName2, str3);
                        }
                        // Both maps go to ia.z_2.N: the auto-detected entry and the entries for
                        // each config.
                        return ia.z_2.N(map, map1);
                    }
                    case 24:
                        Closeables.hiddenString(198354474631168L, strArr);
                        return Closeables.hiddenString(198367359533056L, strArr);
                    case 25:
                        Closeables.hiddenString(198672302211072L, strArr);
                        // True only when MenuFlags.showHeaders is set on a debug build, the
                        // reverse build test from kinds 4, 9 and 12.
                        return Boolean.valueOf(ActionMenu.MenuFlags.showHeaders && DeviceInfo.isDebugBuild());
                    case 26:
                        return BaseApplication.AppAccess.get().getString(R.string.settings_player_pip_position_bl);
                    case 27:
                        return BaseApplication.AppAccess.get().getString(R.string.settings_player_pip_position_br);
                    case 28:
                        // Divider kinds: 3, 13 and 15 give DividerItem(47), 18 gives 40, 28 gives
                        // 50, and every unmatched kind gives 49.
                        return new DividerItem(50);
                    default:
                        return new DividerItem(49);
                }
        }
    }
}
