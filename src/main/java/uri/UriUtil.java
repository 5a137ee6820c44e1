package uri;

import android.net.Uri;

public final class UriUtil {
    /** True for http and https addresses. */
    public static boolean isNetworkUri(Uri uri) {
        String scheme = uri.getScheme();
        return "http".equals(scheme) || "https".equals(scheme);
    }
}
