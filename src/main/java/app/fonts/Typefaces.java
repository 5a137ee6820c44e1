package app.fonts;

import android.graphics.Typeface;

import app.core.TypefaceLoader;
import app.lang.Lazy;
import appnovatica.tv.R;
import studio.daldefen.ottnavigator.BaseApplication;

/**
 * The app's typefaces, loaded once.
 */
public final class Typefaces {
    /**
     * The overlay and subtitle font ("clear"), or the system default when it can't be loaded.
     */
    public static final Lazy<Typeface> defaultTypeface =
            new Lazy<>(() -> TypefaceLoader.load(BaseApplication.AppAccess.get(), R.font.clear));

    private Typefaces() {
    }
}
