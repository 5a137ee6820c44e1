package app.playstate;

/**
 * The blobs that the app stores through ConfigLoader: small ones in the preferences store, large
 * ones on disk; scoped ones once per profile; exported ones go into a backup. The entries at
 * ordinals 10 and 11 (channel and category overrides) are maps of JSON objects keyed by id, which
 * backups write as JSON arrays.
 */
public enum ConfigRegistry implements DataStore {
    DEFAULT(true, false, false),
    PRIMARY(true, false, false),
    SECONDARY(true, false, false),
    LAST(true, true, false),
    lastChannelData(true, true, false),
    lastChannelMeta(true, true, false),
    epgState(false, false, false),
    recentPrograms(false, true, true),
    watched(true, true, true),
    FAVORITE_ENTRIES(true, true, true),
    channelSettings(true, true, true),
    channelLabels(true, true, true),
    OTHER_ENTRIES(true, true, true),
    entries(true, true, false),
    store(true, false, false),
    current(true, true, false),
    eventBus(true, true, false),
    playlistBus(true, false, false),
    instance(true, true, true),
    INSTANCE(true, true, true),
    /** The list of user profiles: one for the whole app, since it names the profiles' scopes. */
    profiles(true, false, true),
    /** The text inputs entered last (the input dialog's history), for the whole app. */
    recentInputs(true, false, false);

    /** Every entry in declaration order, as the backup and restore steps walk them. */
    public static final registry.RegistryList ENTRIES = new registry.RegistryList(values());

    public final String key;
    public final boolean prefsBacked;
    public final boolean scoped;
    public final boolean exported;

    ConfigRegistry(boolean prefsBacked, boolean scoped, boolean exported) {
        this.key = name();
        this.prefsBacked = prefsBacked;
        this.scoped = scoped;
        this.exported = exported;
    }

    /**
     * Stores the entry for the current profile (or globally when not scoped).
     */
    public final void save(CacheEntry entry) {
        ConfigLoader.put(this, entry, null);
    }
}
