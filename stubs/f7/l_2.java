// Stand-in for ExoPlayer's DataSpec (obfuscated f7.l_2): the address (a), position (e) and length
// (f, -1 for all).
package f7;

import android.net.Uri;

public class l_2 {
    public final Uri a;
    public final long e;
    public final long f;

    public l_2(Uri uri, long position, long length) {
        this.a = uri;
        this.e = position;
        this.f = length;
    }

    public l_2(Uri uri) {
        this(uri, 0, -1);
    }
}
