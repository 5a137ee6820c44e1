/*
 * Empties ConfigLoader's two in-memory caches: the byte-entry LRU and the preference index.
 */
package app.playstate;

import android.util.LruCache;

public final class CacheEvictTask implements Runnable {
    @Override
    public void run() {
        LruCache<String, byte[]> lruCache = ConfigLoader.memoryCache;
        lruCache.evictAll();

        ConfigLoader.indexCache.clear();
    }
}
