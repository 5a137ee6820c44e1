package app.settings;

/**
 * Flags that the settings rows read: phoneMode offers the phone layout rows, which the rows then
 * show only on phones (AppFlags: every configuration has them).
 */
public final class SettingsFlags {
    public static final boolean phoneMode = AppFlags.featureC;
}
