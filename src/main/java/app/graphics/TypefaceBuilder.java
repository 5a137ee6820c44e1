package app.graphics;

import android.content.Context;
import android.graphics.Typeface;

import app.fonts.FontResult;

/**
 * Makes a typeface from the fonts that a font provider gave.
 */
public interface TypefaceBuilder {
    Typeface create(Context context, FontResult[] fonts, int style);
}
