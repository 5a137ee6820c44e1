package app.settings;

/**
 * An entry of the player settings section (MenuConfig) whose rows are not in this copy: a header
 * with no title, which adds no row to the menu.
 */
public final class PresetMenuEntry extends ActionConfig {
    public PresetMenuEntry() {
        // Every bit but bit 0 is set, so only the header flag is taken; the rest keep their defaults.
        super(true, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false,
                null, false, false, false, false, 8388606);
    }
}
