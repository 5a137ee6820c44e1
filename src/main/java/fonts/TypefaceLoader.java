package fonts;

import android.graphics.Typeface;

/** Loads typefaces; Callback is told on the main thread when one is ready. */
public final class TypefaceLoader {
    private TypefaceLoader() {
    }

    /** Told when a requested typeface has loaded. */
    public interface Callback {
        void onTypefaceLoaded(Typeface typeface);
    }
}
