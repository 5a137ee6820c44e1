// Stand-in for ExoPlayer's Log, under the name that the app's merged runnable uses.
package g7;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void e(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
