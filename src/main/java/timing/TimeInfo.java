package timing;

/**
 * The time span that catch-up placeholders read, and the parser of their offset arguments.
 */
public final class TimeInfo {
    /**
     * Start and end of a programme in seconds since the epoch.
     */
    public static class Span {
        public int start;
        public int end;
    }

    public static final class OffsetParser {
        /**
         * An offset argument in seconds, read as Formatter.Offsets.parseDurationSeconds reads it: a
         * trailing d, h or m gives days, hours or minutes ("-1h" is -3600), anything else seconds;
         * text that is no number gives 0. Kept here so that the hidden-string table's classes,
         * which name this span, need nothing of the playlist code.
         */
        public static int parse(String text) {
            if (text.length() == 0) {
                return 0;
            }
            char unit = text.charAt(text.length() - 1);
            int multiplier = unit == 'd' ? 86400 : unit == 'h' ? 3600 : unit == 'm' ? 60 : 1;
            String number = multiplier == 1 ? text : text.substring(0, text.length() - 1);
            try {
                return Integer.parseInt(number) * multiplier;
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }
}
