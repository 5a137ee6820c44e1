// Stand-in for Data Transport's CctTransportBackend (obfuscated q3.b_2): its encoder (a) and read
// timeout (g); a_2 is an HTTP request (address a, body b, API key c), b_3 its response (code,
// redirect, next request time).
package q3;

import java.net.URL;

public class b_2 {
    public final g4.d_2 a;
    public final int g;

    public b_2(g4.d_2 encoder, int readTimeoutMs) {
        this.a = encoder;
        this.g = readTimeoutMs;
    }

    public static class a_2 {
        public final URL a;
        public final r3.i b;
        public final String c;

        public a_2(URL url, r3.i body, String apiKey) {
            this.a = url;
            this.b = body;
            this.c = apiKey;
        }
    }

    public static class b_3 {
        public final int code;
        public final URL redirectUrl;
        public final long nextRequestMillis;

        public b_3(int code, URL redirectUrl, long nextRequestMillis) {
            this.code = code;
            this.redirectUrl = redirectUrl;
            this.nextRequestMillis = nextRequestMillis;
        }
    }
}
