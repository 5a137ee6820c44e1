package app.playback;

/**
 * EventLog's value logging under the name that the archive playback action calls; EventLog does
 * the work.
 */
public final class UiLogger {
    private UiLogger() {
    }

    public static void logValue(String key, String value) {
        EventLog.logValue(key, value);
    }
}
