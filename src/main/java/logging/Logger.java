package logging;

import android.util.Log;

/** WorkManager's logger: errors go to the platform log, debug messages are dropped. */
public final class Logger {
    private static final Logger INSTANCE = new Logger();

    public static Logger get() {
        return INSTANCE;
    }

    public void error(String tag, String message) {
        Log.e(tag, message);
    }

    public void debug() {
    }

    public void debug(Throwable thrown) {
    }
}
