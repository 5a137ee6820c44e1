// Stand-in for ExoPlayer's CaptionStyleCompat (obfuscated v4.a_2): foreground, background, edge
// type, edge colour and typeface.
package v4;

import android.graphics.Typeface;

public class a_2 {
    public final int foregroundColor;
    public final int backgroundColor;
    public final int edgeType;
    public final int edgeColor;
    public final Typeface typeface;

    public a_2(int foregroundColor, int backgroundColor, int edgeType, int edgeColor, Typeface typeface) {
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
        this.edgeType = edgeType;
        this.edgeColor = edgeColor;
        this.typeface = typeface;
    }
}
