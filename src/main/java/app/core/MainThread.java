package app.core;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

/**
 * Runs work later on the main thread, in the order posted.
 */
public final class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(final Function0<?> action) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                action.invoke();
            }
        });
    }
}
