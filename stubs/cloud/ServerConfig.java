// Stand-in for the vendor server's address setting: the vendor's server can't be had, so the base
// address points at this machine and nothing answers there unless a test serves it.
package cloud;

import app.lang.Lazy;

public final class ServerConfig {
    public static final Lazy<String> baseUrl = new Lazy<>(() -> "http://127.0.0.1");

    private ServerConfig() {
    }
}
