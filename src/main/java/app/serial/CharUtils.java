package app.serial;

import app.settings.ActionConfig;
import app.settings.Settings2;
import app.settings.StringResourceFunction;

import org.msgpack.core.MessageFormat;
import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Character and substring helpers, little- and big-endian ints in byte arrays, and the optional
 * strings and string lists of the EPG cache's msgpack records.
 */
public final class CharUtils {
    /**
     * The title-case form of a character, as a string ("ß" gives "Ss").
     */
    public static String titlecase(char c, Locale locale) {
        String upper = String.valueOf(c).toUpperCase(locale);
        if (upper.length() > 1) {
            return upper.charAt(0) + upper.substring(1).toLowerCase(locale);
        }
        return String.valueOf(Character.toTitleCase(c));
    }

    public static boolean equalsIgnoreCase(char a, char b, boolean ignoreCase) {
        if (a == b) {
            return true;
        }
        return ignoreCase && (Character.toUpperCase(a) == Character.toUpperCase(b)
                || Character.toLowerCase(a) == Character.toLowerCase(b));
    }

    /**
     * The radix, when Character can parse in it (2 to 36).
     */
    public static int checkRadix(int radix) {
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range 2..36");
        }
        return radix;
    }

    /**
     * The first n characters (all of a shorter string).
     */
    public static String take(int n, String s) {
        return s.substring(0, Math.min(n, s.length()));
    }

    public static CharSequence take(CharSequence s, int n) {
        return s.subSequence(0, Math.max(0, Math.min(n, s.length())));
    }

    public static String drop(int n, String s) {
        return s.substring(Math.min(n, s.length()));
    }

    public static String dropLast(int n, String s) {
        return take(Math.max(0, s.length() - n), s);
    }

    public static char last(CharSequence s) {
        if (s.length() == 0) {
            throw new java.util.NoSuchElementException("Char sequence is empty.");
        }
        return s.charAt(s.length() - 1);
    }

    public static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * The leading digits of s in the radix: "42px" gives "42".
     */
    public static String digitsOnly(int radix, String s) {
        int end = 0;
        while (end < s.length() && Character.digit(s.charAt(end), radix) >= 0) {
            end++;
        }
        return s.substring(0, end);
    }

    public static int readIntLE(byte[] b, int off) {
        return (b[off] & 255) | (b[off + 1] & 255) << 8 | (b[off + 2] & 255) << 16 | (b[off + 3] & 255) << 24;
    }

    public static int readIntBE(byte[] b, int off) {
        return (b[off] & 255) << 24 | (b[off + 1] & 255) << 16 | (b[off + 2] & 255) << 8 | (b[off + 3] & 255);
    }

    public static void writeIntLE(int off, byte[] b, int value) {
        b[off] = (byte) value;
        b[off + 1] = (byte) (value >>> 8);
        b[off + 2] = (byte) (value >>> 16);
        b[off + 3] = (byte) (value >>> 24);
    }

    public static void writeIntBE(int off, byte[] b, int value) {
        b[off] = (byte) (value >>> 24);
        b[off + 1] = (byte) (value >>> 16);
        b[off + 2] = (byte) (value >>> 8);
        b[off + 3] = (byte) value;
    }

    /**
     * A null or empty string is written as nil.
     */
    public static void writeNullableString(MessagePacker writer, String s) throws IOException {
        if (s == null || s.isEmpty()) {
            writer.packNil();
        } else {
            writer.packString(s);
        }
    }

    public static String readNullableString(MessageUnpacker reader) throws IOException {
        if (reader.getNextFormat() == MessageFormat.NIL) {
            reader.unpackNil();
            return null;
        }
        return reader.unpackString();
    }

    /**
     * A null or empty list is written as nil, any other as an array of strings.
     */
    public static void writeStringList(MessagePacker writer, List<String> list, StringBuilder buffer) throws IOException {
        if (list == null || list.isEmpty()) {
            writer.packNil();
            return;
        }
        writer.packArrayHeader(list.size());
        for (String s : list) {
            writer.packString(s != null ? s : "");
        }
    }

    public static List<String> readStringList(MessageUnpacker reader) throws IOException {
        if (reader.getNextFormat() == MessageFormat.NIL) {
            reader.unpackNil();
            return Collections.emptyList();
        }
        int size = reader.unpackArrayHeader();
        ArrayList<String> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            list.add(reader.unpackString());
        }
        return list;
    }

    // Further members that callers use, added beside the ones above.

    /** The char in upper case for locale, as a string (it may grow, as "ß" gives "SS"). */
    public static String uppercase(char c, Locale locale) {
        return String.valueOf(c).toUpperCase(locale);
    }

    public static long daysToMillis(int days) {
        return days * 86400000L;
    }

    /**
     * The settings row that the picture-in-picture menu lists: titled by the string titleRes, its
     * value the setting; every other argument keeps its default (the mask leaves only bits 1,
     * title, and 7, setting, clear).
     */
    public static ActionConfig choiceItem(int titleRes, Settings2<String> setting) {
        return new ActionConfig(false, new StringResourceFunction(titleRes), null, null, null, null, null, setting,
                null, null, null, null, null, null, null, null, false, null, false, false, false, false, 8388477);
    }
}
