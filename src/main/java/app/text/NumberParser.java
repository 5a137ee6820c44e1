package app.text;

/**
 * Number parsing that gives null instead of failing. Whole numbers take an optional '+' or '-'
 * and digits of the radix only; a value out of range gives null.
 */
public final class NumberParser {
    private NumberParser() {
    }

    /** The int value of text in radix, or null. */
    public static Integer toIntOrNull(int radix, String text) {
        Long value = toLongOrNull(radix, text);
        return value == null || value < Integer.MIN_VALUE || value > Integer.MAX_VALUE ? null : (int) value.longValue();
    }

    public static Integer parseOrNull(int radix, String text) {
        return toIntOrNull(radix, text);
    }

    public static Integer parseOrNull(String text) {
        return toIntOrNull(10, text);
    }

    public static Integer parseIntOrNull(int radix, String text) {
        return toIntOrNull(radix, text);
    }

    public static Integer parseInt(int radix, String text) {
        return toIntOrNull(radix, text);
    }

    public static Integer parse(int radix, String text) {
        return toIntOrNull(radix, text);
    }

    public static Integer parseNumber(int radix, String text) {
        return toIntOrNull(radix, text);
    }

    /** The long value of text in radix, or null. */
    public static Long toLongOrNull(int radix, String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        int start = text.charAt(0) == '-' || text.charAt(0) == '+' ? 1 : 0;
        if (start == text.length()) {
            return null;
        }
        for (int i = start; i < text.length(); i++) {
            if (Character.digit(text.charAt(i), radix) < 0) {
                return null;
            }
        }
        try {
            return Long.parseLong(text, radix);
        } catch (NumberFormatException e) {
            // more digits than a long holds
            return null;
        }
    }

    public static Long parseLong(int radix, String text) {
        return toLongOrNull(radix, text);
    }

    /** The double value of text, or null; surrounding whitespace is not accepted. */
    public static Double toDoubleOrNull(String text) {
        if (text == null || text.isEmpty() || Character.isWhitespace(text.charAt(0))
                || Character.isWhitespace(text.charAt(text.length() - 1))) {
            return null;
        }
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Double parseDouble(String text) {
        return toDoubleOrNull(text);
    }

    /** The text when it reads as a decimal number, or null. */
    public static String parseDecimal(String text) {
        return toDoubleOrNull(text) == null ? null : text;
    }

    public static Float parseFloatOrNull(String text) {
        Double value = toDoubleOrNull(text);
        return value == null ? null : value.floatValue();
    }
}
