// Stand-in for Coil's RealImageLoader (obfuscated w2.f_2): the engine built by ImageEngine.Builder.
package w2;

import android.content.Context;

import e3.MemoryCache;

public class f_2 extends ImageEngine {
    public final ImageEngine.Builder builder;

    public f_2(Context context, MemoryCache memoryCache, ImageEngine.Builder builder) {
        super(context, memoryCache);
        this.builder = builder;
    }
}
