// Stand-in for ExoPlayer's HttpMediaDrmCallback (obfuscated i5.t_2): the license server, the HTTP
// factory and the request properties (c). Without DRM here the requests answer no data.
package i5;

import java.util.HashMap;
import java.util.UUID;

public class t_2 implements w_2 {
    public final String licenseServerUrl;
    public final f7.i.a_2 dataSourceFactory;
    public final HashMap<String, String> c = new HashMap<>();

    public t_2(String licenseServerUrl, f7.i.a_2 dataSourceFactory) {
        this.licenseServerUrl = licenseServerUrl;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public byte[] a(UUID uuid, p_2.b_2 request) {
        return new byte[0];
    }

    @Override
    public byte[] b(UUID uuid, p_2.a_2 request) {
        return new byte[0];
    }
}
