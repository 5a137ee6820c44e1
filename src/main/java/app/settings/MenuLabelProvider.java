package app.settings;

import app.functions.Callback;
import app.playstate.Preference;
import app.tasks2.BottomSheet;

import java.util.Collections;
import java.util.Map;

/**
 * The settings menu's helpers under the name that the row functions use; each hands on to
 * ActionMenu or reads its flags.
 */
public final class MenuLabelProvider implements Callback {
    /**
     * The kind of row function that an instance is (MenuConfig's rows): 2 a title, 3, 4 and 6 the
     * labels of a choice row's values, 5 a header's visibility test.
     */
    public final int kind;

    public MenuLabelProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object state) {
        switch (this.kind) {
            case 3:
            case 4:
            case 6:
                // The value labels are not in this copy, so the values show as stored.
                return Collections.emptyMap();
            case 5:
                // Shown while the menu's features are (Flags.visible).
                return Flags.visible;
            case 2:
            default:
                // A row title: its text is not in this copy.
                return null;
        }
    }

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

    /** A row's title, as a title row function gives it (kind 2: not in this copy). */
    public static Object getLabel(Object state) {
        return new MenuLabelProvider(2).invoke(state);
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
