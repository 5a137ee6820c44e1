package payload;

/** Stand-in name for OkHttp's request body: an okhttp3 request body. */
public abstract class RequestPayload extends okhttp3.RequestBody {
}
