package app.settings;

/** Whether the settings screen is on show; the VOD cache check waits while it is. */
public final class SettingsState {
    public static volatile boolean active;
}
