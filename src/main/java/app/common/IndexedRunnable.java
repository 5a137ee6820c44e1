package app.common;

import app.channels.ArchiveCache;
import app.playstate.CacheEntry;
import app.playstate.ConfigLoader;
import app.playstate.ConfigRegistry;
import app.playstate.EpgPayload;
import app.epg2.Epg;

/**
 * A start-up step by kind; kind 6 loads the stored programme reminders (favourite and other) into
 * the archive cache.
 */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public IndexedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 6:
            default: {
                ArchiveCache cache = (ArchiveCache) this.target;
                load(cache, ConfigRegistry.FAVORITE_ENTRIES, true);
                load(cache, ConfigRegistry.OTHER_ENTRIES, false);
            }
        }
    }

    private static void load(ArchiveCache cache, ConfigRegistry registry, boolean favorite) {
        CacheEntry stored = ConfigLoader.get(registry, null);
        if (stored == null || !(stored.payload instanceof EpgPayload)) {
            return;
        }
        for (Epg epg : ((EpgPayload) stored.payload).items) {
            ArchiveCache.CacheEntry entry = new ArchiveCache.CacheEntry(epg, favorite);
            cache.entries.put(entry.key(), entry);
        }
    }
}
