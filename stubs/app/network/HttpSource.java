// Stand-in for ExoPlayer's HttpDataSource under the name that the app's engine uses; HttpException
// is its InvalidResponseCodeException (b5.n_2, which the http reader throws, extends it).
package app.network;

import java.io.IOException;

public class HttpSource {
    public static class HttpException extends IOException {
        public final int responseCode;

        public HttpException(int responseCode, String message) {
            super(message);
            this.responseCode = responseCode;
        }
    }
}
