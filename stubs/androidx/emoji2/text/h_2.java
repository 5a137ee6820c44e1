// Stand-in for androidx.emoji2.text.MetadataRepo (obfuscated h_2): the emoji typeface and its
// metadata.
package androidx.emoji2.text;

import android.graphics.Typeface;

public class h_2 {
    public final Typeface typeface;
    public final Object metadata;

    public h_2(Typeface typeface, Object metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}
