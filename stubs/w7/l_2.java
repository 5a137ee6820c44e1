// Stand-in for GMS's Preconditions (obfuscated w7.l_2): b checks the main thread, e a non-null
// value.
package w7;

import android.os.Looper;

public final class l_2 {
    private l_2() {
    }

    public static void b() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
    }

    public static <T> T e(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
