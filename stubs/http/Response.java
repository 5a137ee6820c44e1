package http;

import responses.ResponseBody;

/**
 * Stand-in name for OkHttp's response, as the backend request chain reads it: the status code
 * and the body of an okhttp3 response.
 */
public final class Response {
    public final int code;
    public final ResponseBody body;

    public Response(okhttp3.Response response) {
        this.code = response.code();
        okhttp3.ResponseBody body = response.body();
        this.body = body == null ? null : new ResponseBody(body);
    }

    public final boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}
