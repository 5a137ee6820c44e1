// Stand-in for ExoPlayer's ParsingLoadable (obfuscated f7.z_2); a_2 is its Parser.
package f7;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class z_2 {
    public interface a_2 {
        Object a(Uri uri, InputStream input) throws IOException;
    }
}
