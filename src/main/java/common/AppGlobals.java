package common;

/**
 * app.core2.NetworkUtils under the name that the player views use (main handler, error report), with
 * the clock correction under their name: NetworkUtils.syncClockOffset keeps it equal to the others.
 */
public class AppGlobals extends app.core2.NetworkUtils {
    public static long timeOffsetMs;

    /** Reports the error with its message, in the argument order these callers use. */
    public static void logError(String message, Exception exc) {
        reportException(exc, message);
    }
}
