package app.core;

/** Turns an address as the user typed it into an absolute URL. */
public final class UrlResolver {
    public static final UrlResolver INSTANCE = new UrlResolver();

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
