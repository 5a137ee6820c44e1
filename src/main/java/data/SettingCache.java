package data;

/**
 * Boolean settings read on hot paths, cached after their first read; null means not read yet.
 */
public final class SettingCache {
    /** The player's skip-refresh-on-start setting. */
    public static Boolean cachedValue;
    /** The category manager's flag setting. */
    public static Boolean cachedFlag;

    private SettingCache() {
    }
}
