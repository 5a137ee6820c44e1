package app.fonts;

import android.graphics.Typeface;

/**
 * Loads typefaces; Callback is told on the main thread when one is ready. (Not in a package named
 * fonts: Robolectric takes a fonts folder on the classpath for its system fonts.)
 */
public final class TypefaceLoader {
    private TypefaceLoader() {
    }

    /** Told when a requested typeface has loaded. */
    public interface Callback {
        void onTypefaceLoaded(Typeface typeface);
    }
}
