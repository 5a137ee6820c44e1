// Stand-in for ExoPlayer's Util under the name that the app's engine uses: the SDK level, null-safe
// equality and clamping.
package app.platform;

import android.os.Build;

public class PlatformUtil {
    public static final int sdkInt = Build.VERSION.SDK_INT;

    protected PlatformUtil() {
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static int constrain(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }
}
