/*
 * Tracks per-channel usage in a LockedCache keyed by channel id and reports whether a channel's
 * entry is still fresh. An entry is fresh only when it has at least one hit and was last used
 * within Settings2.delaySeconds on the adjusted clock (current time plus
 * NetworkUtils.lastErrorTime).
 */
package app.display;

import app.core2.LockedCache;
import app.core2.NetworkUtils;
import app.model2.Channel2;
import app.serial.StringUtils;
import app.settings.Settings2;

public final class ModeSelectionCache {
    public final LockedCache<String, CacheEntry> cache =
            new LockedCache<>(0, 3);

    /**
     * A new entry starts at zero hits, so isCacheFresh rejects it until hits is raised.
     */
    public static final class CacheEntry {
        public int hits = 0;
        public long lastUsed = 0L;

        public CacheEntry() {
            this(0);
        }

        public CacheEntry(int ignored) {
        }
    }

    public final boolean isCacheFresh(Channel2 channel) {
        CacheEntry entry = cache.get(channel.id);

        if (entry == null) {
            return false;
        } else {
            long lastUsed = entry.lastUsed;
            // Example: if the delay converts to 5000 ms, an entry last used 4000 ms ago with one
            // hit is fresh, and one used 6000 ms ago is not.
            long expiryMillis = StringUtils.secondsToMillis((int) Settings2.delaySeconds.getLong(true));

            if (!(expiryMillis + lastUsed >= System.currentTimeMillis() + NetworkUtils.lastErrorTime)) {
                return false;
            } else if (!(entry.hits >= 1)) {
                return false;
            } else {
                return true;
            }
        }
    }
}
