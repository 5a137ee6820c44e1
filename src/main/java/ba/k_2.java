package ba;

import java.util.Locale;

import app.serial.CharUtils;

/** Character checks under the letter names that callers use. */
public final class k_2 {
    private k_2() {
    }

    /** titlecase of the char for locale, as a string */
    public static String E(char c, Locale locale) {
        return CharUtils.titlecase(c, locale);
    }

    /** checkRadix: the radix when it is in 2..36; fails otherwise */
    public static int e(int radix) {
        return CharUtils.checkRadix(radix);
    }

    /** Checks the size and step of a sliding window: both must be positive. */
    public static void f(int size, int step) {
        if (size <= 0 || step <= 0) {
            throw new IllegalArgumentException(size != step
                    ? "Both size " + size + " and step " + step + " must be greater than zero."
                    : "size " + size + " must be greater than zero.");
        }
    }

    /** isWhitespace, counting the Unicode space separators as well */
    public static boolean t(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }
}
