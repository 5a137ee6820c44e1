package app.text;

import java.util.Locale;

public final class LocaleUtils {
    private LocaleUtils() {
    }

    /**
     * The language part of a locale tag, lower case: "pt-BR" and "pt_BR" give "pt". A null or
     * blank tag (the system language) gives null.
     */
    public static String languageCode(String tag) {
        if (tag == null || tag.trim().isEmpty()) {
            return null;
        }
        String trimmed = tag.trim();
        int end = 0;
        while (end < trimmed.length() && trimmed.charAt(end) != '-' && trimmed.charAt(end) != '_') {
            end++;
        }
        return end == 0 ? null : trimmed.substring(0, end).toLowerCase(Locale.ROOT);
    }
}
