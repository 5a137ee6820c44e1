// Stand-in for ExoPlayer's DefaultHttpDataSource (package f7, readable name); Builder is its
// factory: user agent, redirects, request headers and transfer listener.
package f7;

public class HttpSource extends u_2 {
    public HttpSource(String userAgent) {
        super(userAgent, 8000, 8000);
    }

    public static class Builder implements i.a_2 {
        public String userAgent;
        public boolean followRedirects;
        public final HttpApi.Headers headers = new HttpApi.Headers();
        public c0_2 listener;

        @Override
        public i a() {
            HttpSource source = new HttpSource(this.userAgent);
            source.requestProperties.putAll(this.headers.getSnapshot());
            if (this.listener != null) {
                source.m(this.listener);
            }
            return source;
        }
    }
}
