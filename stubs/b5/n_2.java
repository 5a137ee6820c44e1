// Stand-in for ExoPlayer's HttpDataSource.InvalidResponseCodeException (obfuscated b5.n_2): an
// HTTP answer outside 2xx; e is its status code.
package b5;

public class n_2 extends app.network.HttpSource.HttpException {
    public final int e;

    public n_2(int responseCode, String message) {
        super(responseCode, message);
        this.e = responseCode;
    }
}
