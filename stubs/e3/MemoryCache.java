// Stand-in for Coil's MemoryCache (also written e3.ImageCache): decoded images by key, the oldest
// dropped past about an eighth of the heap.
package e3;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

public class MemoryCache {
    public final LruCache<String, Bitmap> cache;

    public MemoryCache(int maxBytes) {
        this.cache = new LruCache<String, Bitmap>(maxBytes) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public Bitmap get(String key) {
        return this.cache.get(key);
    }

    public void put(String key, Bitmap bitmap) {
        this.cache.put(key, bitmap);
    }

    public void clear() {
        this.cache.evictAll();
    }

    public static class Builder {
        public final Context context;
        /** The share of the heap that the cache may hold; an eighth unless set. */
        public double sizePercent = 0.125d;

        public Builder(Context context) {
            this.context = context;
        }

        public MemoryCache build() {
            return new MemoryCache((int) Math.max(1L << 20, (long) (Runtime.getRuntime().maxMemory() * this.sizePercent)));
        }
    }
}
