package app.settings;

/**
 * An entry with every field at its default: no title, no children, always visible and stable.
 * Settings groups end with one to leave a blank row after their last entry.
 */
public final class BlankActionConfig extends ActionConfig {
    public BlankActionConfig() {
        super();
    }
}
