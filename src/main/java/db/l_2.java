package db;

import java.util.List;

import app.text.StringChecks;

/**
 * Character-sequence operations under the letter names that callers use; the rules are those of
 * app.text.StringChecks. A "missing" argument is the result when the delimiter is absent.
 */
public final class l_2 {
    private l_2() {
    }

    /** isBlank */
    public static boolean m0(CharSequence text) {
        return StringChecks.isBlank(text);
    }

    /** contains */
    public static boolean c0(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringChecks.contains(text, other, ignoreCase);
    }

    /** contains (char) */
    public static boolean d0(CharSequence text, char c) {
        return StringChecks.contains(text, c);
    }

    /** contains, case-sensitive */
    public static boolean e0(CharSequence text, CharSequence other) {
        return StringChecks.contains(text, other, false);
    }

    /** startsWith (char) */
    public static boolean B0(CharSequence text, char c) {
        return StringChecks.startsWith(text, c);
    }

    /** endsWith (char) */
    public static boolean f0(CharSequence text, char c) {
        return StringChecks.endsWith(text, c);
    }

    /** indexOf (char); bit 2 of mask starts at 0 */
    public static int j0(CharSequence text, char c, int start, int mask) {
        return StringChecks.indexOf(text, c, start, mask);
    }

    /** indexOf (string); bit 2 of mask starts at 0, bit 4 is case-sensitive */
    public static int k0(CharSequence text, String other, int start, boolean ignoreCase, int mask) {
        return StringChecks.indexOfDefault(text, other, start, ignoreCase, mask);
    }

    /** regionMatches */
    public static boolean t0(CharSequence text, int offset, CharSequence other, int otherOffset, int length, boolean ignoreCase) {
        return StringChecks.regionMatches(text, offset, other, otherOffset, length, ignoreCase);
    }

    /** trim */
    public static CharSequence L0(CharSequence text) {
        return StringChecks.trim(text);
    }

    /** lines */
    public static List<String> p0(CharSequence text) {
        return StringChecks.lines(text);
    }

    /** split at any of the characters */
    public static List<String> y0(CharSequence text, char[] delimiters, int mask) {
        return StringChecks.split(text, delimiters, mask);
    }

    /** split at any of the strings; see StringChecks.split for limit and mask */
    public static List<String> z0(CharSequence text, String[] delimiters, int limit, int mask) {
        return StringChecks.split(text, delimiters, limit, mask);
    }

    /** splitToSequence */
    public static List<String> A0(CharSequence text, char[] delimiters) {
        return StringChecks.split(text, delimiters);
    }

    /** substringAfter (char) */
    public static String D0(char delimiter, String text, String missing) {
        return StringChecks.substringAfter(delimiter, text, missing);
    }

    /** substringAfter (string) */
    public static String E0(String text, String delimiter) {
        return StringChecks.substringAfter(text, delimiter);
    }

    /** substringAfterLast (char) */
    public static String F0(char delimiter, String text, String missing) {
        return StringChecks.substringAfterLast(delimiter, text, missing);
    }

    /** substringAfterLast (char), the text itself when absent */
    public static String G0(String text, char delimiter) {
        return StringChecks.substringAfterLast(text, delimiter);
    }

    /** substringBefore (char), the text itself when absent */
    public static String H0(String text, char delimiter) {
        return StringChecks.substringBefore(text, delimiter);
    }

    /** substringBefore (string), the text itself when absent */
    public static String I0(String text, String delimiter) {
        return StringChecks.substringBefore(text, delimiter);
    }

    /** substringBeforeLast (char) */
    public static String J0(char delimiter, String text, String missing) {
        return StringChecks.substringBeforeLast(delimiter, text, missing);
    }
}
