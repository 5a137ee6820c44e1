package app.media;

import android.util.Log;

/**
 * Logging for the media code.
 */
public final class MediaUtil {
    private MediaUtil() {
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
