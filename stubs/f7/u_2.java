// Stand-in for ExoPlayer's DefaultHttpDataSource (obfuscated f7.u_2): reads an http(s) address
// with HttpURLConnection, telling its transfer listeners.
package f7;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class u_2 extends e_2 {
    public final String userAgent;
    public final int connectTimeoutMs;
    public final int readTimeoutMs;
    public final Map<String, String> requestProperties = new HashMap<>();
    public HttpURLConnection connection;
    public InputStream stream;
    public l_2 dataSpec;

    public u_2(String userAgent, int connectTimeoutMs, int readTimeoutMs) {
        super(true);
        this.userAgent = userAgent;
        this.connectTimeoutMs = connectTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
    }

    @Override
    public long k(l_2 dataSpec) throws IOException {
        this.dataSpec = dataSpec;
        for (c0_2 listener : this.listeners) {
            listener.f(this, dataSpec, true);
        }
        HttpURLConnection c = (HttpURLConnection) new URL(dataSpec.a.toString()).openConnection();
        c.setConnectTimeout(this.connectTimeoutMs);
        c.setReadTimeout(this.readTimeoutMs);
        if (this.userAgent != null) {
            c.setRequestProperty("User-Agent", this.userAgent);
        }
        for (Map.Entry<String, String> entry : this.requestProperties.entrySet()) {
            c.setRequestProperty(entry.getKey(), entry.getValue());
        }
        if (dataSpec.e != 0 || dataSpec.f != -1) {
            c.setRequestProperty("Range", "bytes=" + dataSpec.e + "-" + (dataSpec.f == -1 ? "" : String.valueOf(dataSpec.e + dataSpec.f - 1)));
        }
        int code = c.getResponseCode();
        if (code < 200 || code > 299) {
            c.disconnect();
            throw new b5.n_2(code, "Response code: " + code);
        }
        this.connection = c;
        this.stream = c.getInputStream();
        for (c0_2 listener : this.listeners) {
            listener.a(dataSpec, true);
        }
        long length = c.getContentLengthLong();
        return length >= 0 ? length : -1;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int read = this.stream.read(buffer, offset, length);
        if (read > 0) {
            for (c0_2 listener : this.listeners) {
                listener.b(this.dataSpec, true, read);
            }
        }
        return read;
    }

    @Override
    public Uri getUri() {
        return this.connection != null ? Uri.parse(this.connection.getURL().toString()) : null;
    }

    @Override
    public Map<String, List<String>> l() {
        return this.connection != null ? this.connection.getHeaderFields() : Collections.emptyMap();
    }

    @Override
    public void close() throws IOException {
        try {
            if (this.stream != null) {
                this.stream.close();
            }
        } finally {
            if (this.connection != null) {
                this.connection.disconnect();
            }
            this.stream = null;
            this.connection = null;
        }
    }
}
