package app.core;

import android.text.Html;

/**
 * Text from catalogues that comes with HTML escapes and markup.
 */
public final class EscapedText {
    private EscapedText() {
    }

    /** The plain text: entities such as "&amp;amp;" resolved and tags dropped; null stays null. */
    public static String decode(String text) {
        if (text == null) {
            return null;
        }
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }
}
