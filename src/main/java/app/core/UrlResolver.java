package app.core;

import android.net.Uri;

/** Turns an address as the user typed it into an absolute URL. */
public final class UrlResolver {
    public static final UrlResolver INSTANCE = new UrlResolver();

    /** The name that a source address is known by: its host, or null when it has none. */
    public final String lookupName(String url) {
        if (url == null) {
            return null;
        }
        String host = Uri.parse(resolve(this, url)).getHost();
        return host == null || host.isEmpty() ? null : host;
    }

    /** "host:8080/" gives "http://host:8080"; an address with a scheme keeps it. */
    public static String resolve(UrlResolver resolver, String url) {
        String resolved = url.trim();
        if (!resolved.contains("://")) {
            resolved = "http://" + resolved;
        }
        while (resolved.endsWith("/") && !resolved.endsWith("://")) {
            resolved = resolved.substring(0, resolved.length() - 1);
        }
        return resolved;
    }
}
