package app.net;

/**
 * HTTP loading of the account and activation requests; {@link Result} is what a finished request
 * hands to its callback.
 */
public final class HttpLoader {
    private HttpLoader() {
    }

    /** The outcome of one request: whether the server answered with success, and the body text. */
    public static final class Result {
        public final boolean success;
        public final String body;

        public Result(boolean success, String body) {
            this.success = success;
            this.body = body != null ? body : "";
        }
    }
}
