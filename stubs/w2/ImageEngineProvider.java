// Stand-in for Coil's singleton (also written w2.a_2 and w2.Coil): the app's one image engine
// (field b), made on first use when the app set none.
package w2;

import android.content.Context;

import e3.MemoryCache;

public final class ImageEngineProvider {
    public static ImageEngine b;

    private ImageEngineProvider() {
    }

    public static synchronized ImageEngine get(Context context) {
        if (b == null) {
            b = new ImageEngine(context, new MemoryCache.Builder(context).build());
        }
        return b;
    }
}
