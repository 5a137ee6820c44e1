// Stand-in for ExoPlayer's FilteringManifestParser (obfuscated h6.b_2): a manifest parser with the
// stream keys to keep.
package h6;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class b_2<T> implements f7.z_2.a_2 {
    public final f7.z_2.a_2 parser;
    public final List streamKeys;

    public b_2(f7.z_2.a_2 parser, List streamKeys) {
        this.parser = parser;
        this.streamKeys = streamKeys;
    }

    @Override
    public Object a(Uri uri, InputStream input) throws IOException {
        return this.parser.a(uri, input);
    }
}
