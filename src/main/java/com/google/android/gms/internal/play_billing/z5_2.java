package com.google.android.gms.internal.play_billing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * The app's own helpers that the shrinker stored in this package: a short message from a string
 * resource, four-part concatenation and capitalising the first letter of a text.
 */
public final class z5_2 {
    private z5_2() {
    }

    /**
     * Shows the string resource as a toast; a duration of at least 3500 ms shows it long.
     */
    public static void m(int resId, Context context, Number durationMillis) {
        if (context == null) {
            return;
        }
        // Callers on a worker thread (a backup or restore that ends) get the toast on the main
        // thread: a toast needs a looper.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> m(resId, context, durationMillis));
            return;
        }
        int length = durationMillis != null && durationMillis.longValue() >= 3500 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Toast.makeText(context, context.getString(resId), length).show();
    }

    public static String j(String first, Object second, String third, Object fourth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).toString();
    }

    /**
     * Appends the new head and the text from the given index on, as in capitalising a word.
     */
    public static String k(StringBuilder builder, String head, String text, int from) {
        builder.append(head);
        builder.append(text.substring(from));
        return builder.toString();
    }
}
