package app.util;

import player.StringFormat;

/**
 * Text joins as the settings labels use them.
 */
public final class StringHelpers {
    private StringHelpers() {
    }

    /** The string resource followed by the suffix, e.g. a title with " (CC)" or an ellipsis. */
    public static String withSuffix(int resId, String suffix) {
        return StringFormat.resourceString(resId, suffix);
    }

    /** The number, then the two texts: (5, " ", "seconds") gives "5 seconds". */
    public static String concat(int number, String separator, String text) {
        return StringFormat.joinIntAndStrings(number, separator, text);
    }
}
