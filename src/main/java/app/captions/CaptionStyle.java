package app.captions;

import android.graphics.Typeface;

/**
 * A subtitle style as the subtitle settings build it: text, background and window colours, edge
 * type and colour, and the typeface. It is the player's caption style (v4.a_2) with the window
 * colour added.
 */
public final class CaptionStyle extends v4.a_2 {
    public final int windowColor;

    public CaptionStyle(int foregroundColor, int backgroundColor, int windowColor, int edgeType, int edgeColor, Typeface typeface) {
        super(foregroundColor, backgroundColor, edgeType, edgeColor, typeface);
        this.windowColor = windowColor;
    }
}
