// Stand-in for ExoPlayer's SsManifestParser (obfuscated s6.b_2): reads the manifest's text.
package s6;

import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class b_2 implements f7.z_2.a_2 {
    @Override
    public a_2 a(Uri uri, InputStream input) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = input.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return new a_2(out.toString(StandardCharsets.UTF_8.name()));
    }
}
