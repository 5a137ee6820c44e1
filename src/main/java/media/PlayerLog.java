package media;

import android.util.Log;

/** The player's log: writes to the platform log under the caller's tag. */
public final class PlayerLog {
    private PlayerLog() {
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
