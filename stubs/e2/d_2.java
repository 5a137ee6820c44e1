// Stand-in for androidx.tvprovider's PreviewProgram builder (obfuscated e2.d_2): holds the row's
// values and hands out a copy of them for an insert.
package e2;

import android.content.ContentValues;

public final class d_2 {
    public ContentValues a = new ContentValues();

    public ContentValues a() {
        return new ContentValues(this.a);
    }
}
