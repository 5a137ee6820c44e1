package app.util;

/**
 * The adult-content setting once read, so later page loads need not read the settings again.
 */
public final class AdultSetting {
    public static Boolean cached;

    private AdultSetting() {
    }
}
