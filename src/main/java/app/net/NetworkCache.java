package app.net;

import android.util.SparseArray;

import app.channels.Closeables;
import app.core2.LazyThreadLocal;

/**
 * The app's indexed table of short hidden texts (provider type names and the like), with a
 * per-thread cache. The texts are not decoded: each index answers with the placeholder that
 * Closeables.hiddenString gives for it, so one index always reads the same and two never clash.
 * Also holds the start-up flags that the integrity checks set.
 */
public final class NetworkCache {
    public static final LazyThreadLocal<SparseArray<String>> entries = new LazyThreadLocal<>(new ua.a_2<SparseArray<String>>() {
        @Override
        public SparseArray<String> b() {
            return new SparseArray<>();
        }
    });
    public static volatile boolean ready;
    public static volatile boolean signatureMismatch;

    public static String get(int index) {
        SparseArray<String> cache = entries.perThreadValue.get();
        String text = cache.get(index);
        if (text == null) {
            text = Closeables.hiddenString(index);
            cache.put(index, text);
        }
        return text;
    }

    public static String typeFor(int index) {
        return get(index);
    }
}
