package display;

import app.core2.LockedCache;

/**
 * Playback errors per channel id: how many came within the last hour and when the last one came.
 * The player screen counts them and resets the count after an hour without errors.
 */
public final class ChannelErrorStats {
    public final LockedCache<String, Entry> cache = new LockedCache<>(0, 3);

    public static final class Entry {
        public int count;
        public long lastTime;

        public Entry(int count) {
            this.count = count;
        }
    }
}
