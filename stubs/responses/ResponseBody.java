package responses;

import java.io.IOException;

/** Stand-in name for OkHttp's response body: hands on to the okhttp3 body. */
public final class ResponseBody {
    public final okhttp3.ResponseBody body;

    public ResponseBody(okhttp3.ResponseBody body) {
        this.body = body;
    }

    public final String string() throws IOException {
        return body.string();
    }
}
