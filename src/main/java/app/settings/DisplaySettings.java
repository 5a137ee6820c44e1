package app.settings;

import app.playstate.Preference;

/**
 * The display preferences under the names that the settings functions read. wallpaperIndex is
 * the built-in wallpaper chosen (-1 none, -99 random) and wallpaperSource the custom wallpaper
 * that a pick clears; both are the same objects as in AppSettings.
 */
public final class DisplaySettings {
    public static final Preference wallpaperIndex = AppSettings.wallpaperIndex;
    public static final Preference wallpaperSource = AppSettings.wallpaperPreference;
    /** The subtitle text colour (AppSettings.subtitleTextColor), as the colour row picks it. */
    public static final Preference textColor = AppSettings.subtitleTextColor;
    /** The on/off option that the display menu's toggle row flips (AppSettings.toggleOption). */
    public static final Preference toggleOption = AppSettings.toggleOption;

    private DisplaySettings() {
    }
}
