// Stand-in for ExoPlayer's Log (obfuscated g7.c_2): the log level (c) and whether stack traces
// are logged (d).
package g7;

import android.util.Log;

public final class c_2 {
    public static int c = 0;
    public static boolean d = true;

    private c_2() {
    }

    /** w(tag, message). */
    public static void j(String tag, String message) {
        if (c <= 2) {
            Log.w(tag, message);
        }
    }
}
