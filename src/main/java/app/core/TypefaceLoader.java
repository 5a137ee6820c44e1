package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

/**
 * Loads a font resource; a font that can't be loaded gives the default typeface.
 */
public final class TypefaceLoader {
    public static Typeface load(Context context, int fontRes) {
        try {
            Typeface typeface = context.getResources().getFont(fontRes);
            return typeface != null ? typeface : Typeface.DEFAULT;
        } catch (Resources.NotFoundException e) {
            return Typeface.DEFAULT;
        }
    }
}
