package app.settings;

import app.playstate.Preference;

/**
 * The text layout settings as the option functions read them. layoutMode is the stereo layout
 * preference ("sbs", "sbs_h", "sbs_l", "sbs_s" or unset), the same object as AppSettings.stereoMode.
 */
public final class TextSettings {
    public static final Preference layoutMode = AppSettings.stereoMode;

    private TextSettings() {
    }
}
