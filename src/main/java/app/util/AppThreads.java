package app.util;

import app.core2.NetworkUtils;

/**
 * The NetworkUtils helpers under the name some callers use: the main-thread handler, error
 * reports and background runs.
 */
public final class AppThreads {
    public static final app.lang.Lazy mainHandler = NetworkUtils.mainHandler;
    // The clock correction, kept equal to NetworkUtils.lastErrorTime by syncClockOffset.
    public static long timeOffset;

    public static void reportException(Exception exc, String str) {
        NetworkUtils.reportException(exc, str);
    }

    // Runs the action on the shared background executor.
    public static void runAsync(kotlin.jvm.functions.Function0 action) {
        NetworkUtils.scheduleDefault(action);
    }
}
