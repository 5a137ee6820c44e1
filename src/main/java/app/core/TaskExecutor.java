package app.core;

import android.os.Handler;

import app.core2.NetworkUtils;
import kotlin.jvm.functions.Function0;

/** Runs a UI step on the main thread after the current one (posted to the main handler). */
public final class TaskExecutor {
    private TaskExecutor() {
    }

    public static void execute(Function0 task) {
        ((Handler) NetworkUtils.mainHandler.getValue()).post(task::invoke);
    }
}
