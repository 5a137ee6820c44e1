package media;

import android.os.Build;

/** The player's platform checks: the device's SDK level. */
public final class ArrayUtils {
    public static final int sdkInt = Build.VERSION.SDK_INT;
    public static final int sdkLevel = Build.VERSION.SDK_INT;

    private ArrayUtils() {
    }
}
