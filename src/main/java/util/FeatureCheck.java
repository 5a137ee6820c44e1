package util;

import app.lang.Lazy;
import app.playstate.Preference;
import app.settings.AppSettings;

/**
 * Whether the parental lock's password options apply: they do once a PIN is stored.
 */
public final class FeatureCheck {
    /**
     * The preference that holds the PIN.
     */
    public static final Lazy<Preference> support = new Lazy<>(() -> AppSettings.PIN_CODE);

    private FeatureCheck() {
    }

    public static boolean isAvailable() {
        String pin = support.getValue().getString(true);
        return pin != null && !pin.isEmpty();
    }
}
