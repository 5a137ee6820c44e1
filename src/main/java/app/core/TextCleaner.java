package app.core;

/** Turns the HTML text that providers put in names and descriptions into plain text. */
public final class TextCleaner {

    private TextCleaner() {
    }

    /** The text without its markup, trimmed; an empty text for none. */
    public static String clean(String text) {
        return AppUtils.stripHtml(text);
    }
}
