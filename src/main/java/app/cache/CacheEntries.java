package app.cache;

/**
 * Cache entries kept per source.
 */
public final class CacheEntries {
    private CacheEntries() {
    }

    /** The cache entry of one playlist, by its id (the source's rank). */
    public static final class PlaylistCache {
        public final int playlistId;

        public PlaylistCache(int playlistId) {
            this.playlistId = playlistId;
        }
    }
}
