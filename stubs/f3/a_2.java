// Stand-in for Coil's cached network response (obfuscated f3.a_2): f holds the response's
// headers, from which the cache control is read.
package f3;

import okhttp3.Headers;
import okhttp3.Response;

public final class a_2 {
    public final long sentRequestAtMillis;
    public final long receivedResponseAtMillis;
    public final Headers f;

    public a_2(Response response) {
        this.sentRequestAtMillis = response.sentRequestAtMillis();
        this.receivedResponseAtMillis = response.receivedResponseAtMillis();
        this.f = response.headers();
    }
}
