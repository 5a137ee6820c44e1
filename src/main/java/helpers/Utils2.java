package helpers;

import android.text.Html;

/**
 * Markup helpers for channel titles.
 */
public final class Utils2 {
    private Utils2() {
    }

    /** The text of an HTML fragment: tags dropped and entities resolved. */
    public static String parse(String html) {
        if (html == null) {
            return null;
        }
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
    }
}
