package app.channels;

/**
 * Global settings read as numbers, by key ("114" the last guide load).
 */
public final class KeyValueStore {
    private KeyValueStore() {
    }

    /** The setting as a number; 0 when unset or not a number. */
    public static long getLong(Object store, String key) {
        return AppInitializer.getLongSetting(null, key);
    }
}
