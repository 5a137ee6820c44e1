package log;

import app.core2.NetworkUtils;

/**
 * Logs a recoverable failure through the app's exception reporting.
 */
public final class Logger {
    private Logger() {
    }

    public static void warn(Exception error) {
        NetworkUtils.logException(error, null);
    }
}
