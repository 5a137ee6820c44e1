package app.settings;

import app.playstate.Preference;
import app.tasks2.BottomSheet;

import java.util.Map;

/**
 * The settings menu's helpers under the name that the row functions use; each hands on to
 * ActionMenu or reads its flags.
 */
public final class MenuLabelProvider {
    /** The same flags, also read through an instance. */
    public static final Flags flags = new Flags();

    /** The menu's feature flags: on while the app's features are (ActionMenu.MenuFlags). */
    public static final class Flags {
        public static final boolean enabled = ActionMenu.MenuFlags.featureEnabled;
        public static final boolean available = ActionMenu.MenuFlags.alwaysShown;
        public static final boolean visible = ActionMenu.MenuFlags.alwaysShown;
        public static final boolean value = ActionMenu.MenuFlags.featureEnabled;
    }

    /** Whether the menu's features are ready: the same as Flags.enabled. */
    public static final class Status {
        public static final boolean ready = ActionMenu.MenuFlags.featureEnabled;
    }

    /** The value labels of a choice row (see SettingsScreen.itemFor). */
    public static Map<String, String> valueLabel(MenuState state) {
        return SettingsScreen.itemFor(state);
    }

    /** Adds the choices of a row to the sheet (ActionMenu.addMapItemsWithDefaults). */
    public static void showOptions(MenuState state, ActionConfig config, ActionConfig parent, Map items, BottomSheet dialog,
            Settings2 themeSetting, Preference preference, int mask) {
        ActionMenu.addMapItemsWithDefaults(state, config, parent, items, dialog, themeSetting, preference, mask);
    }
}
