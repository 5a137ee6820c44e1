package helpers;

import android.text.Html;

/**
 * Markup helpers for channel titles.
 */
public final class Utils2 {
    private Utils2() {
    }

    /** The text of an HTML fragment with entities resolved; tags are left for stripTags. */
    public static String parse(String html) {
        if (html == null) {
            return null;
        }
        return html.replace("&amp;", "&").replace("&lt;", "\u2039").replace("&gt;", "\u203a")
                .replace("&quot;", "\"").replace("&#39;", "'").replace("&nbsp;", " ");
    }
}
