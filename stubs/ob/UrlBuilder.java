// Stand-in for the UPnP library's address helper under the name that the DLNA browser uses
// (ob.f_2): build resolves an icon's address against the device's base address.
package ob;

import java.net.MalformedURLException;
import java.net.URL;

public final class UrlBuilder extends f_2 {
    /** Scope id of a device found on no particular interface. */
    public static final int defaultValue = 0;

    public static URL build(String udn, String baseUrl, String url) throws MalformedURLException {
        return a(defaultValue, baseUrl, url);
    }
}
