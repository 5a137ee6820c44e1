package app.compat;

import android.os.Build;

/**
 * The device's API level, read once.
 */
public final class Sdk {
    public static final int version = Build.VERSION.SDK_INT;

    private Sdk() {
    }
}
