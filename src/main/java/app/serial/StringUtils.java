package app.serial;

import android.graphics.Color;

import org.json.JSONObject;

import java.io.File;
import java.text.Normalizer;
import java.util.Locale;
import java.util.concurrent.ThreadLocalRandom;


/**
 * Text, number and time-unit helpers. An instance stands for "no screen transition" where a
 * caller passes one.
 */
public final class StringUtils {
    public static String trimToNull(String s) {
        if (s == null) {
            return null;
        }
        String trimmed = s.trim();
        return trimmed.isEmpty() ? null : trimmed;
    }

    /**
     * s itself, or null when it is null or holds only whitespace.
     */
    public static String nullIfBlank(String s) {
        return s == null || s.trim().isEmpty() ? null : s;
    }

    public static String emptyToNull(String s) {
        return s == null || s.isEmpty() ? null : s;
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * Null for a missing value as JSON and form fields write it: empty, or the word null.
     */
    public static String nullIfUnset(String s) {
        return s == null || s.isEmpty() || "null".equalsIgnoreCase(s) ? null : s;
    }

    public static boolean equals(String a, String b, boolean ignoreCase) {
        if (a == null || b == null) {
            return a == b;
        }
        return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
    }

    public static String trim(String s) {
        return s == null ? null : s.trim();
    }

    /**
     * The text trimmed, or null when nothing is left: callers keep group names, titles and
     * passwords as written and drop blank ones.
     */
    public static String normalize(String s) {
        if (s == null) {
            return null;
        }
        String trimmed = s.trim();
        return trimmed.isEmpty() ? null : trimmed;
    }

    /**
     * Drops control characters, joins runs of whitespace into one space and trims; what is left
     * blank cleans to null, as the callers (rename, breadcrumb, stream titles) expect.
     */
    public static String sanitize(String s) {
        if (s == null) {
            return null;
        }
        String cleaned = s.replaceAll("\\p{Cntrl}", " ").replaceAll("\\s+", " ").trim();
        return cleaned.isEmpty() ? null : cleaned;
    }

    public static String cleanOrNull(String s) {
        return nullIfBlank(sanitize(s));
    }

    /** Adds the text to the journal's pending part, written out by its next save. */
    public static void write(PlayerState state, String text) {
        state.pending.append(text);
    }

    /** A stored value as text: null when it is missing or blank. */
    public static String decodeValue(String value) {
        return value == null || value.trim().isEmpty() ? null : value;
    }

    public static String stripTags(String s) {
        return s == null ? null : s.replaceAll("<[^>]*>", "");
    }

    /**
     * A scheme-relative address ("//host/x") gets http; blank gives null.
     */
    public static String normalizeUrl(String url) {
        String trimmed = trimToNull(url);
        if (trimmed != null && trimmed.startsWith("//")) {
            return "http:" + trimmed;
        }
        return trimmed;
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    /** The JSON object of a reply's body text; null for no body or one that is no object. */
    public static JSONObject bodyText(String body) {
        return parseJson(body);
    }

    /** A span of hours as text: whole days as "<n>d", anything else as "<n>h". */
    public static String formatHours(int hours) {
        return hours > 0 && hours % 24 == 0 ? (hours / 24) + "d" : hours + "h";
    }

    public static JSONObject parseJson(String s) {
        if (s == null) {
            return null;
        }
        try {
            return new JSONObject(s);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The member object, or null when obj is null or the member is missing or no object.
     */
    public static JSONObject childObject(JSONObject obj, String key) {
        return obj != null ? obj.optJSONObject(key) : null;
    }

    /**
     * The number in s, or def when s is null or no base-10 int.
     */
    public static int parseIntOr(int def, String s) {
        if (s == null) {
            return def;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static Long parseLongOrNull(String s) {
        if (s == null) {
            return null;
        }
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static long orDefault(long def, Long value) {
        return value != null ? value : def;
    }

    /**
     * The number in s, or 0.
     */
    public static long toLong(String s) {
        Long value = parseLongOrNull(s);
        return value != null ? value : 0L;
    }

    public static int roundToInt(double value) {
        return (int) Math.round(value);
    }

    public static int ceilToInt(float value) {
        return (int) Math.ceil(value);
    }

    public static int toColor(int color) {
        return color;
    }

    public static int parseColor(int color) {
        return Color.rgb(Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * A random value from a to b, b excluded (a when the range is empty).
     */
    public static long randomBetween(long a, long b) {
        return b > a ? ThreadLocalRandom.current().nextLong(a, b) : a;
    }

    public static long addLongs(long a, long b) {
        return a + b;
    }

    public static long secondsToMillis(Number seconds) {
        return secondsToMillis(seconds.longValue());
    }

    public static long secondsToMillis(long seconds) {
        return seconds * 1000L;
    }

    public static long minutesToMillis(long minutes) {
        return minutes * 60000L;
    }

    public static long hoursToMillis(long hours) {
        return hours * 3600000L;
    }

    /**
     * A duration text in seconds, by the guide offsets' rule: a trailing d, h or m gives days,
     * hours or minutes, anything else seconds ("2h" is 7200); 0 when missing or not a number.
     */
    public static long parseDuration(String text) {
        if (text == null || text.isEmpty()) {
            return 0L;
        }
        char unit = text.charAt(text.length() - 1);
        long multiplier = unit == 'd' ? 86400L : unit == 'h' ? 3600L : unit == 'm' ? 60L : 1L;
        String number = multiplier == 1L ? text : text.substring(0, text.length() - 1);
        try {
            return Long.parseLong(number) * multiplier;
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** The value in decimal digits, padded with leading zeros to at least the given width. */
    public static String formatDecimal(int width, long value) {
        String digits = Long.toString(Math.abs(value));
        StringBuilder out = new StringBuilder(value < 0 ? "-" : "");
        for (int i = digits.length(); i < width; i++) {
            out.append('0');
        }
        return out.append(digits).toString();
    }

    public static long daysToMillis(long days) {
        return days * 86400000L;
    }

    /**
     * A random delay of up to the given minutes, so that many devices don't call at once.
     */
    public static long jitter(long minutes) {
        return randomBetween(0L, minutesToMillis(minutes));
    }

    public static void ensureDirectory(File dir) {
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
    }
}
