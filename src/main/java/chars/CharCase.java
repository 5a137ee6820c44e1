package chars;

import app.serial.CharUtils;

import java.util.Locale;

/**
 * Title-casing of one character, under the name some callers use.
 */
public final class CharCase {
    public static String titlecase(char c, Locale locale) {
        return CharUtils.titlecase(c, locale);
    }
}
