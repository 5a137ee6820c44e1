package calls;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Stand-in name for OkHttp's call of a client and a request: hands on to okhttp3. */
public final class RealCall {
    public final okhttp3.Call call;

    public RealCall(OkHttpClient client, Request request) {
        this.call = client.newCall(request);
    }

    /** Sends the request on OkHttp's dispatcher; the callback hears the outcome. */
    public final void enqueue(Callback callback) {
        call.enqueue(callback);
    }
}
