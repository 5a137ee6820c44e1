package app.playstate;

/**
 * Resets of stored blobs, as the settings rows call them.
 */
public final class DataStores {
    private DataStores() {
    }

    /**
     * Drops the stored value of the entry (in the given scope; null for the current one).
     */
    public static void reset(DataStore store, String scope) {
        ConfigLoader.reset((ConfigRegistry) store, scope);
    }
}
