// Stand-in for an HTTP client's default settings: its option flags (none set).
package http;

public final class HttpDefaults {
    public static int flags;

    private HttpDefaults() {
    }
}
