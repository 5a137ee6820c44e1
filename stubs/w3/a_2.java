// Stand-in for Data Transport's Logging (obfuscated w3.a_2): debug (a) and error (b) messages.
package w3;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    public static void a(String tag, String format, Object argument) {
        Log.d("TRuntime." + tag, String.format(format, argument));
    }

    public static void b(String tag, String message, Throwable error) {
        Log.e("TRuntime." + tag, message, error);
    }
}
