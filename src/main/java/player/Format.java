package player;

import app.text.Concat;

/**
 * Joins the parts into one string; the name some callers use for app.text.Concat.
 */
public final class Format {
    public static String join(Object... parts) {
        return Concat.join(parts);
    }
}
