package settings;

import app.playstate.Preference;

/**
 * Channel-list switches read as flags: multichannel mode (the recent list shows each channel
 * once) and the "no guide" hint on channels without programmes.
 */
public final class Preferences {
    public static final Preference MULTICHANNEL_MODE = new Preference("MULTICHANNEL_MODE", false, null, false, null, true, null, 3582);
    public static final Preference NO_EPG_HINT = new Preference("NO_EPG_HINT", false, null, false, null, true, null, 3582);

    private Preferences() {
    }
}
