package db;

import app.text.StringChecks;

/** String affix, equality and replace operations under the letter names that callers use. */
public final class k_2 {
    private k_2() {
    }

    /** startsWith */
    public static boolean a0(String text, String prefix, boolean ignoreCase) {
        return StringChecks.startsWith(text, prefix, ignoreCase);
    }

    /** startsWith, case-sensitive */
    public static boolean b0(String text, String prefix) {
        return StringChecks.startsWith(text, prefix, false);
    }

    /** endsWith */
    public static boolean W(String text, String suffix, boolean ignoreCase) {
        return StringChecks.endsWith(text, suffix, ignoreCase);
    }

    /** equals, ignoring case; two nulls are equal */
    public static boolean X(String a, String b) {
        return StringChecks.equals(a, b, true);
    }

    /** replace every occurrence */
    public static String Y(String text, String old, String replacement, boolean ignoreCase) {
        return StringChecks.replace(text, old, replacement, ignoreCase);
    }

    /** replace the first occurrence */
    public static String Z(String text, String old, String replacement, boolean ignoreCase) {
        return StringChecks.replaceFirst(text, old, replacement, ignoreCase);
    }
}
