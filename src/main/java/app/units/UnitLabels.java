package app.units;

import app.channels.Closeables;

public final class UnitLabels {

    public static final String[] labels = new String[]{ "", "", "", "", "", "" };

    // Closes the reader after a failure, attaching a close error to the failure already thrown.
    public static void closeFinally(java.io.Closeable closeable, Throwable cause) {
        app.channels.SearchController.closeFinally(closeable, cause);
    }

    /**
     * The catch-up time span under the name that the start-time formatters read: seconds is the
     * start in seconds since the epoch.
     */
    public static class TimeInfo extends timing.TimeInfo.Span {
        public int seconds;
    }

    public static final class Parser {
        // An offset argument such as "-1h", in seconds.
        public static int parseOffset(String text) {
            return timing.TimeInfo.OffsetParser.parse(text);
        }
    }

    public static String formatValue(long value) {
        return Closeables.hiddenString(value, labels);
    }
}
