package db;

import app.text.NumberParser;

/** Number parsing under the letter name that callers use. */
public final class j_2 {
    private j_2() {
    }

    /** toIntOrNull: the value of text in radix, or null when it is not a whole int */
    public static Integer U(int radix, String text) {
        return NumberParser.toIntOrNull(radix, text);
    }
}
