// Stand-in for the UPnP library's HTTP client (obfuscated ob.g_2): b(url) fetches an address
// with a plain GET through HttpURLConnection; b(url, soapAction, body) posts a SOAP request.
// A reply outside 2xx is an IOException, except a SOAP fault (500), whose body is returned.
package ob;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class g_2 {
    public Response b(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        return read(connection, false);
    }

    public Response b(URL url, String soapAction, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(30000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
        connection.setRequestProperty("SOAPACTION", soapAction);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        connection.setFixedLengthStreamingMode(bytes.length);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(bytes);
        }
        return read(connection, true);
    }

    private static Response read(HttpURLConnection connection, boolean faultIsAnswer) throws IOException {
        try {
            int code = connection.getResponseCode();
            InputStream in;
            if (code >= 200 && code < 300) {
                in = connection.getInputStream();
            } else if (faultIsAnswer && code == 500 && connection.getErrorStream() != null) {
                in = connection.getErrorStream();
            } else {
                throw new IOException("HTTP " + code + ": " + connection.getURL());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream stream = in) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = stream.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return new Response(code, new Body(out.toString(StandardCharsets.UTF_8.name())));
        } finally {
            connection.disconnect();
        }
    }

    /** A reply: a its status code, b its body. */
    public static final class Response {
        public final int a;
        public final Body b;

        public Response(int status, Body body) {
            this.a = status;
            this.b = body;
        }
    }

    /** A reply's body; d() is its text. */
    public static final class Body {
        private final String text;

        public Body(String text) {
            this.text = text;
        }

        public String d() {
            return text;
        }
    }
}
