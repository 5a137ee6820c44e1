package util;

import android.os.Handler;
import android.os.Looper;

import app.core2.NetworkUtils;

/**
 * The player screen's name for NetworkUtils: its clock offset, main handler and error reports are
 * the same static members, plus posting helpers for the main thread.
 */
public final class CommonUtils extends NetworkUtils {
    private CommonUtils() {
    }

    public static void report(Exception exc, String param) {
        reportException(exc, param);
    }

    /** Runs the task at once on the main thread, else posts it there. */
    public static void runOnMain(Runnable task) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            task.run();
        } else {
            ((Handler) mainHandler.getValue()).post(task);
        }
    }

    /** Posts the action to the main thread after the delay in milliseconds. */
    public static void runDelayed(long delayMs, kotlin.jvm.functions.Function0 action) {
        ((Handler) mainHandler.getValue()).postDelayed(() -> action.invoke(), delayMs);
    }
}
