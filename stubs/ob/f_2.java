// Stand-in for the UPnP library's HTTP address helpers (obfuscated ob.f_2): b makes the URL of a
// device's description from its LOCATION, a resolves a description's relative address against
// the device's base address. The scope id names the network interface of an IPv6 link-local
// host; 0 means none.
package ob;

import java.net.MalformedURLException;
import java.net.URL;

public class f_2 {
    public static URL b(int scopeId, String location) throws MalformedURLException {
        return withScope(new URL(location), scopeId);
    }

    public static URL a(int scopeId, String baseUrl, String url) throws MalformedURLException {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return withScope(new URL(url), scopeId);
        }
        return withScope(new URL(new URL(baseUrl), url), scopeId);
    }

    private static URL withScope(URL url, int scopeId) throws MalformedURLException {
        String host = url.getHost();
        if (scopeId == 0 || !host.startsWith("[fe80:") || host.contains("%")) {
            return url;
        }
        String scoped = host.substring(0, host.length() - 1) + "%" + scopeId + "]";
        return new URL(url.getProtocol(), scoped, url.getPort(), url.getFile());
    }
}
