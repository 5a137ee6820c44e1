package http;

/**
 * Stand-in name for OkHttp's call, as the backend request chain sees it: hands on to the okhttp3
 * call that is running.
 */
public final class Call {
    public final okhttp3.Call call;

    public Call(okhttp3.Call call) {
        this.call = call;
    }

    public final void cancel() {
        call.cancel();
    }
}
