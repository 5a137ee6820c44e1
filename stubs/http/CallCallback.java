package http;

import java.io.IOException;

/**
 * Stand-in name for OkHttp's callback in the form that the backend request chain implements; it
 * is an okhttp3 callback, so a call hands its outcome to it directly. The response is closed
 * after onResponse.
 */
public interface CallCallback extends okhttp3.Callback {
    void onFailure(Call call, IOException exception);

    void onResponse(Response response) throws IOException;

    @Override
    default void onFailure(okhttp3.Call call, IOException exception) {
        onFailure(new Call(call), exception);
    }

    @Override
    default void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        try (okhttp3.Response closing = response) {
            onResponse(new Response(closing));
        }
    }
}
