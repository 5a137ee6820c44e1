package app.media;

public final class UrlChecks {
    /**
     * Kind of a trailer value: 0 for a bare video id (11 letters, digits, '-' or '_'), 2 for an
     * http(s) address, 1 for anything else.
     */
    public static int detectType(String value) {
        String text = value.trim();
        if (text.startsWith("http://") || text.startsWith("https://")) {
            return 2;
        }
        return text.matches("[A-Za-z0-9_-]{11}") ? 0 : 1;
    }
}
