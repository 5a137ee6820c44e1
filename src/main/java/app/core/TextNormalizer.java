package app.core;

/**
 * Brings a text's line breaks into one form, so that it can be split on "\n" alone.
 */
public final class TextNormalizer {
    private TextNormalizer() {
    }

    // "\r\n" and a lone "\r" both become "\n"; null stays null.
    public static String normalize(String text) {
        if (text == null) {
            return null;
        }
        return text.replace("\r\n", "\n").replace('\r', '\n');
    }
}
