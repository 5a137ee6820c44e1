// Stand-in for Coil's decode result (obfuscated x2.e_2): the drawable and whether it was sampled.
package x2;

import android.graphics.drawable.Drawable;

public class e_2 {
    public final Drawable drawable;
    public final boolean isSampled;

    public e_2(Drawable drawable, boolean isSampled) {
        this.drawable = drawable;
        this.isSampled = isSampled;
    }
}
