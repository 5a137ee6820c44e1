package app.text;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * String rules used across the app: blank and emptiness checks, contains, affixes, substrings
 * around a delimiter, splitting and trimming. A "missing" argument is what a substring call gives
 * when the delimiter is absent.
 */
public final class StringChecks {
    private StringChecks() {
    }

    // ---- emptiness

    /** True when null, empty or only whitespace. */
    public static boolean isBlank(CharSequence text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmptyString(CharSequence text) {
        return isNullOrEmpty(text);
    }

    public static boolean isEmpty(CharSequence text) {
        return isNullOrEmpty(text);
    }

    // ---- equality and search

    public static boolean equals(String a, String b, boolean ignoreCase) {
        if (a == null || b == null) {
            return a == b;
        }
        return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
    }

    public static boolean matches(String a, String b, boolean ignoreCase) {
        return equals(a, b, ignoreCase);
    }

    public static boolean equal(String a, String b) {
        return equals(a, b, false);
    }

    /** Case-insensitive equality; two nulls are equal. */
    public static boolean sameText(String a, String b) {
        return equals(a, b, true);
    }

    public static boolean equalsText(String a, String b) {
        return equals(a, b, true);
    }

    public static boolean matches(String a, String b) {
        return equals(a, b, true);
    }

    /** True when text matches the whole pattern (a regular expression); false for a bad one. */
    public static boolean globMatches(String pattern, String text) {
        try {
            return text != null && text.matches(pattern);
        } catch (java.util.regex.PatternSyntaxException e) {
            return false;
        }
    }

    /** Index of other in text from start, or -1. */
    public static int indexOf(CharSequence text, String other, int start, boolean ignoreCase) {
        String s = text.toString();
        if (!ignoreCase) {
            return s.indexOf(other, Math.max(0, start));
        }
        for (int i = Math.max(0, start); i <= s.length() - other.length(); i++) {
            if (s.regionMatches(true, i, other, 0, other.length())) {
                return i;
            }
        }
        return -1;
    }

    public static int indexOf(int unusedMask, CharSequence text, String other) {
        return indexOf(text, other, 0, false);
    }

    /** Bit 2 of mask leaves start at 0, bit 4 leaves ignoreCase off. */
    public static int indexOf(CharSequence text, String other, int start, boolean ignoreCase, int mask) {
        return indexOfDefault(text, other, start, ignoreCase, mask);
    }

    /** Index of c from start (bit 2 of mask: from 0), or -1. */
    public static int indexOf(CharSequence text, char c, int start, int mask) {
        return text.toString().indexOf(c, (mask & 2) != 0 ? 0 : start);
    }

    public static int indexOf(CharSequence text, char c) {
        return text.toString().indexOf(c);
    }

    public static int indexOf(CharSequence text, String other) {
        return indexOf(text, other, 0, false);
    }

    /** Bit 2 of mask leaves start at 0, bit 4 leaves ignoreCase off. */
    public static int indexOfDefault(CharSequence text, String other, int start, boolean ignoreCase, int mask) {
        return indexOf(text, other, (mask & 2) != 0 ? 0 : start, (mask & 4) == 0 && ignoreCase);
    }

    public static int lastIndexOf(int unusedMask, CharSequence text, String other) {
        return text.toString().lastIndexOf(other);
    }

    /** Index of the first of chars at or after start, or -1. */
    public static int indexOfAny(CharSequence text, char[] chars, int start, boolean ignoreCase) {
        for (int i = Math.max(0, start); i < text.length(); i++) {
            char c = text.charAt(i);
            for (char d : chars) {
                if (c == d || (ignoreCase && Character.toLowerCase(c) == Character.toLowerCase(d))) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** Whether text holds other; an unset (null) text or other holds nothing. */
    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return text != null && other != null && indexOf(text, other.toString(), 0, ignoreCase) >= 0;
    }

    public static boolean contains(CharSequence text, CharSequence other) {
        return contains(text, other, false);
    }

    public static boolean contains(CharSequence text, char c) {
        return text != null && text.toString().indexOf(c) >= 0;
    }

    public static boolean containsText(CharSequence text, CharSequence other, boolean ignoreCase) {
        return contains(text, other, ignoreCase);
    }

    public static boolean containsChar(CharSequence text, char c) {
        return contains(text, c);
    }

    // ---- affixes

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return text != null && text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    public static boolean startsWith(String text, String prefix) {
        return startsWith(text, prefix, false);
    }

    public static boolean startsWith(CharSequence text, char c) {
        return text != null && text.length() > 0 && text.charAt(0) == c;
    }

    public static boolean startsWithChar(CharSequence text, char c) {
        return startsWith(text, c);
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return text != null && text.regionMatches(ignoreCase, text.length() - suffix.length(), suffix, 0, suffix.length());
    }

    public static boolean endsWith(CharSequence text, char c) {
        return text != null && text.length() > 0 && text.charAt(text.length() - 1) == c;
    }

    public static boolean endsWithChar(CharSequence text, char c) {
        return endsWith(text, c);
    }

    /** Every occurrence of old replaced by replacement. */
    public static String replace(String text, String old, String replacement, boolean ignoreCase) {
        if (old.isEmpty()) {
            return text;
        }
        StringBuilder sb = new StringBuilder();
        int start = 0;
        int i;
        while ((i = indexOf(text, old, start, ignoreCase)) >= 0) {
            sb.append(text, start, i).append(replacement);
            start = i + old.length();
        }
        return sb.append(text.substring(start)).toString();
    }

    public static String replace(String text, char old, char replacement, boolean ignoreCase) {
        return replace(text, String.valueOf(old), String.valueOf(replacement), ignoreCase);
    }

    /** The first occurrence of old replaced by replacement. */
    public static String replaceFirst(String text, String old, String replacement, boolean ignoreCase) {
        int i = indexOf(text, old, 0, ignoreCase);
        return i < 0 ? text : text.substring(0, i) + replacement + text.substring(i + old.length());
    }

    /** The text without prefix when it starts with it; otherwise the text unchanged. */
    public static String removePrefix(String text, CharSequence prefix) {
        return text.startsWith(prefix.toString()) ? text.substring(prefix.length()) : text;
    }

    /** The text without suffix when it ends with it; otherwise the text unchanged. */
    public static String removeSuffix(String text, CharSequence suffix) {
        return text.endsWith(suffix.toString()) ? text.substring(0, text.length() - suffix.length()) : text;
    }

    // ---- substrings around a delimiter

    public static String substringBefore(String text, String delimiter) {
        int i = text.indexOf(delimiter);
        return i < 0 ? text : text.substring(0, i);
    }

    public static String substringBefore(String text, char delimiter) {
        return substringBefore(delimiter, text, text);
    }

    public static String substringBefore(char delimiter, String text, String missing) {
        int i = text.indexOf(delimiter);
        return i < 0 ? missing : text.substring(0, i);
    }

    public static String cutAt(String text, char delimiter) {
        return substringBefore(delimiter, text, text);
    }

    public static String substringAfter(String text, String delimiter) {
        int i = text.indexOf(delimiter);
        return i < 0 ? text : text.substring(i + delimiter.length());
    }

    public static String substringAfter(String text, char delimiter) {
        return substringAfter(delimiter, text, text);
    }

    public static String substringAfter(char delimiter, String text, String missing) {
        int i = text.indexOf(delimiter);
        return i < 0 ? missing : text.substring(i + 1);
    }

    public static String substringAfterChar(char delimiter, String text, String missing) {
        return substringAfter(delimiter, text, missing);
    }

    public static String afterChar(char delimiter, String text, String missing) {
        return substringAfter(delimiter, text, missing);
    }

    public static String withSeparator(char delimiter, String text, String missing) {
        return substringAfter(delimiter, text, missing);
    }

    public static String substringAfterLast(String text, char delimiter) {
        return substringAfterLast(delimiter, text, text);
    }

    public static String substringAfterLast(String text, String delimiter) {
        int i = text.lastIndexOf(delimiter);
        return i < 0 ? text : text.substring(i + delimiter.length());
    }

    public static String substringAfterLast(char delimiter, String text, String missing) {
        int i = text.lastIndexOf(delimiter);
        return i < 0 ? missing : text.substring(i + 1);
    }

    public static String substringAfterLastOrSelf(char delimiter, String text, String missing) {
        return substringAfterLast(delimiter, text, missing);
    }

    public static String substringAfterLastOr(char delimiter, String text, String missing) {
        return substringAfterLast(delimiter, text, missing);
    }

    public static String afterLastOrDefault(char delimiter, String text, String missing) {
        return substringAfterLast(delimiter, text, missing);
    }

    public static String substringBeforeLast(char delimiter, String text, String missing) {
        int i = text.lastIndexOf(delimiter);
        return i < 0 ? missing : text.substring(0, i);
    }

    public static String substringBeforeLast(String text, String delimiter) {
        int i = text.lastIndexOf(delimiter);
        return i < 0 ? text : text.substring(0, i);
    }

    // ---- trimming and padding

    /** The text without leading and trailing whitespace. */
    public static String trim(CharSequence text) {
        int start = 0;
        int end = text.length();
        while (start < end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end > start && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(start, end).toString();
    }

    /** The digits of a fraction, or null when it holds none. */
    public static String sanitize(String text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) {
                sb.append(text.charAt(i));
            }
        }
        return sb.length() == 0 ? null : sb.toString();
    }

    /** The text padded on the left with '0' to length characters. */
    public static String padStart(int length, String text) {
        StringBuilder sb = new StringBuilder();
        for (int i = text.length(); i < length; i++) {
            sb.append('0');
        }
        return sb.append(text).toString();
    }

    /** The text with each character of chars replaced by c. */
    public static String replaceChar(char c, String text, String chars) {
        StringBuilder sb = new StringBuilder(text);
        for (int i = 0; i < sb.length(); i++) {
            if (chars.indexOf(sb.charAt(i)) >= 0) {
                sb.setCharAt(i, c);
            }
        }
        return sb.toString();
    }

    /** The items joined with separator. */
    public static String join(Collection<?> items, char separator) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Object item : items) {
            if (!first) {
                sb.append(separator);
            }
            first = false;
            sb.append(item);
        }
        return sb.toString();
    }

    /** The parts as one string. */
    public static String concat(Object... parts) {
        return Concat.concat(parts);
    }

    // ---- slices

    /** The text without its first count characters. */
    public static String drop(int count, CharSequence text) {
        return text.subSequence(Math.min(Math.max(count, 0), text.length()), text.length()).toString();
    }

    /** The text without its last count characters. */
    public static String dropLast(int count, CharSequence text) {
        return take(text.length() - count, text);
    }

    /** The first count characters. */
    public static String take(int count, CharSequence text) {
        return text.subSequence(0, Math.min(Math.max(count, 0), text.length())).toString();
    }

    /** The last count characters. */
    public static String takeLast(int count, CharSequence text) {
        return drop(text.length() - count, text);
    }

    /** The characters at the indices of range, in its order. */
    public static String slice(String text, app.ranges.IntProgression range) {
        StringBuilder sb = new StringBuilder();
        for (app.ranges.IntRangeIterator it = range.iterator(); it.hasNext; ) {
            sb.append(text.charAt(it.nextInt()));
        }
        return sb.toString();
    }

    /** The last character; fails on empty text. */
    public static char last(CharSequence text) {
        if (text.length() == 0) {
            throw new java.util.NoSuchElementException("Char sequence is empty.");
        }
        return text.charAt(text.length() - 1);
    }

    /** The lines of the text, split at "\r\n", "\n" or "\r". */
    public static List<String> lines(CharSequence text) {
        return split(text, new String[]{"\r\n", "\n", "\r"}, 0, 0);
    }

    /** True when length characters of text at offset equal those of other at otherOffset. */
    public static boolean regionMatches(CharSequence text, int offset, CharSequence other, int otherOffset, int length, boolean ignoreCase) {
        return text.toString().regionMatches(ignoreCase, offset, other.toString(), otherOffset, length);
    }

    // ---- splitting

    /**
     * The parts between delimiters, empty parts kept; limit > 0 caps the number of parts (the
     * last holds the rest). Bit 4 of mask means no limit.
     */
    public static List<String> split(CharSequence text, String[] delimiters, int limit, int mask) {
        if ((mask & 4) != 0) {
            limit = 0;
        }
        String s = text.toString();
        List<String> parts = new ArrayList<>();
        int start = 0;
        while (limit <= 0 || parts.size() < limit - 1) {
            int best = -1;
            String found = null;
            for (String d : delimiters) {
                if (d.isEmpty()) {
                    continue;
                }
                int i = s.indexOf(d, start);
                if (i >= 0 && (best < 0 || i < best)) {
                    best = i;
                    found = d;
                }
            }
            if (best < 0) {
                break;
            }
            parts.add(s.substring(start, best));
            start = best + found.length();
        }
        parts.add(s.substring(start));
        return parts;
    }

    /** The parts between any of the delimiter characters, empty parts kept. */
    public static List<String> split(CharSequence text, char[] delimiters, int unusedMask) {
        String s = text.toString();
        List<String> parts = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < s.length(); i++) {
            for (char d : delimiters) {
                if (s.charAt(i) == d) {
                    parts.add(s.substring(start, i));
                    start = i + 1;
                    break;
                }
            }
        }
        parts.add(s.substring(start));
        return parts;
    }

    public static List<String> split(CharSequence text, char[] delimiters) {
        return split(text, delimiters, 0);
    }

    public static List<String> splitByChars(CharSequence text, char[] delimiters, int mask) {
        return split(text, delimiters, mask);
    }

    public static List<String> splitChars(CharSequence text, char[] delimiters, int mask) {
        return split(text, delimiters, mask);
    }

    public static List<String> splitOn(CharSequence text, char[] delimiters, int mask) {
        return split(text, delimiters, mask);
    }

    public static List<String> splitOnChars(CharSequence text, char[] delimiters) {
        return split(text, delimiters, 0);
    }

    public static List<String> splitToSequence(CharSequence text, char[] delimiters) {
        return split(text, delimiters, 0);
    }

    public static List<String> splitByStrings(CharSequence text, String[] delimiters, int limit, int mask) {
        return split(text, delimiters, limit, mask);
    }

    public static List<String> splitStrings(CharSequence text, String[] delimiters, int limit, int mask) {
        return split(text, delimiters, limit, mask);
    }

    public static List<String> splitOnStrings(CharSequence text, String[] delimiters, int limit, int mask) {
        return split(text, delimiters, limit, mask);
    }

    public static List<String> splitLines(CharSequence text, String[] delimiters, int limit, int mask) {
        return split(text, delimiters, limit, mask);
    }

    public static List<String> splitAny(CharSequence text, String[] delimiters, int limit, int mask) {
        return split(text, delimiters, limit, mask);
    }
}
