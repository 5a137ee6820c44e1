package format;

import app.serial.StringUtils;

/**
 * Text typed into a dialog, trimmed; null when nothing but blanks was entered.
 */
public final class InputValues {
    public static String normalize(String input) {
        return StringUtils.trimToNull(input);
    }
}
