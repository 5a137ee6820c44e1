package app.channels;

/**
 * Global string settings by key ("100" last flag sync, "119" favourite ids) and the provider
 * selection, under the names that the channel repository reads them by.
 */
public final class SettingsStore {
    private SettingsStore() {
    }

    public static int[] getSelectedIds() {
        return AppInitializer.getSelectedIds();
    }

    /** The stored value of key in the given store (the global config store), or null. */
    public static String getStringSetting(Object store, String key) {
        return AppInitializer.getSetting(key);
    }

    public static String getSetting(String key) {
        return AppInitializer.getSetting(key);
    }
}
