// Stand-in for appcompat's resource manager (obfuscated n.p0_2): b() is the shared instance,
// d(context, id) loads a drawable through the context's theme.
package n;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class p0_2 {
    private static final p0_2 INSTANCE = new p0_2();

    public static p0_2 b() {
        return INSTANCE;
    }

    public Drawable d(Context context, int id) {
        return context.getDrawable(id);
    }
}
