package b4;

/** Small object and MIME helpers. */
public final class b_2 {
    private b_2() {
    }

    /** Null-safe equality: true when both are null or a.equals(b). */
    public static boolean e(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** The top-level type of a MIME type ("video/mp4" gives "video"); "" when null or without '/'. */
    public static String B(String mimeType) {
        if (mimeType == null) {
            return "";
        }
        int slash = mimeType.indexOf('/');
        return slash < 0 ? "" : mimeType.substring(0, slash);
    }
}
