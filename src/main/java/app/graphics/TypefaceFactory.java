package app.graphics;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;

import app.fonts.FontResult;

/**
 * The typeface maker in use: it builds the typeface from the first font file that opens.
 */
public final class TypefaceFactory {
    public static final TypefaceBuilder impl = TypefaceFactory::fromFonts;

    private TypefaceFactory() {
    }

    static Typeface fromFonts(Context context, FontResult[] fonts, int style) {
        for (FontResult font : fonts) {
            if (font == null || font.status != 0) {
                continue;
            }
            try (ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(font.uri, "r")) {
                if (descriptor != null) {
                    return Typeface.create(new Typeface.Builder(descriptor.getFileDescriptor()).build(), style);
                }
            } catch (Exception e) {
                // try the next font
            }
        }
        return null;
    }
}
