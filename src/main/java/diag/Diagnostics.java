package diag;

import app.core2.NetworkUtils;

/**
 * NetworkUtils helpers under the name some callers use: error reports and the clock correction.
 */
public final class Diagnostics {
    public static final app.lang.Lazy state = NetworkUtils.sharedLogger;
    // The clock correction, kept equal to NetworkUtils.lastErrorTime by syncClockOffset.
    public static long errorRate;
    // Further shift into the server's time base; nothing sets one, so it stays 0.
    public static long serverRate;

    public static void reportException(Exception exc, String str) {
        NetworkUtils.reportException(exc, str);
    }
}
