// Stand-in for ExoPlayer's DataSource (obfuscated f7.i): open (k) a DataSpec, read, close; m adds a
// transfer listener, l gives the response headers. a_2 is its Factory.
package f7;

import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface i {
    void m(c0_2 listener);

    long k(l_2 dataSpec) throws IOException;

    int read(byte[] buffer, int offset, int length) throws IOException;

    Uri getUri();

    Map<String, List<String>> l();

    void close() throws IOException;

    interface a_2 {
        i a();
    }
}
