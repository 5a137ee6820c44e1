package core;

import android.os.Build;

/** The player's platform level (the device's SDK level). */
public final class Flags {
    public static final int level = Build.VERSION.SDK_INT;

    private Flags() {
    }
}
