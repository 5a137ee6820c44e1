package app.core2;

/**
 * NetworkUtils.reportException under the name some callers use.
 */
public final class CoreUtils {
    // The clock correction, kept equal to NetworkUtils.lastErrorTime by syncClockOffset.
    public static long timeOffset;

    public static void reportException(Exception exc, String str) {
        NetworkUtils.reportException(exc, str);
    }
}
