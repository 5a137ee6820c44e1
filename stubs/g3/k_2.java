// Stand-in for Coil's decode Options (obfuscated g3.k_2): context (a), bitmap config (b), size (d),
// scale (e) and parameters (l).
package g3;

import android.content.Context;
import android.graphics.Bitmap;

public class k_2 {
    public final Context a;
    public final Bitmap.Config b;
    public final h3.g_2 d;
    public final h3.f_2 e;
    public final l_2 l;

    public k_2(Context context, Bitmap.Config config, h3.g_2 size, h3.f_2 scale, l_2 parameters) {
        this.a = context;
        this.b = config;
        this.d = size;
        this.e = scale;
        this.l = parameters;
    }
}
