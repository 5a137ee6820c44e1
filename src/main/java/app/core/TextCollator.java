package app.core;

import java.text.Collator;
import java.util.Locale;

/**
 * Orders titles the way the device's language sorts words: case and accents matter only when the
 * letters are the same. A missing title goes first.
 */
public final class TextCollator {
    private static Collator collator;
    private static Locale locale;

    private TextCollator() {
    }

    public static synchronized int compare(String first, String second) {
        if (first == null || second == null) {
            return first == null ? (second == null ? 0 : -1) : 1;
        }
        Locale current = Locale.getDefault();
        if (collator == null || !current.equals(locale)) {
            collator = Collator.getInstance(current);
            collator.setStrength(Collator.TERTIARY);
            locale = current;
        }
        return collator.compare(first, second);
    }
}
