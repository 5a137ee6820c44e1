package db;

import app.text.StringChecks;

/** Slices of strings under the letter names that callers use; counts past the ends are clamped. */
public final class m_2 {
    private m_2() {
    }

    /** drop: the text without its first count characters */
    public static String M0(int count, CharSequence text) {
        return StringChecks.drop(count, text);
    }

    /** dropLast: the text without its last count characters */
    public static String N0(int count, CharSequence text) {
        return StringChecks.dropLast(count, text);
    }

    /** last character; fails on empty text */
    public static char O0(CharSequence text) {
        return StringChecks.last(text);
    }

    /** take: the first count characters */
    public static CharSequence P0(CharSequence text, int count) {
        return StringChecks.take(count, text);
    }

    /** take: the first count characters */
    public static String Q0(int count, CharSequence text) {
        return StringChecks.take(count, text);
    }

    /** takeLast: the last count characters */
    public static String R0(int count, CharSequence text) {
        return StringChecks.takeLast(count, text);
    }
}
