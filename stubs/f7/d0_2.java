// Stand-in for an ExoPlayer HTTP data source with connect and read timeouts (obfuscated f7.d0_2).
package f7;

public class d0_2 extends u_2 {
    public d0_2(int connectTimeoutMs, int readTimeoutMs) {
        super(null, connectTimeoutMs, readTimeoutMs);
    }
}
