/*
 * Defers an AssignAndNotifyAction by wrapping it and its CategoryHolder in a CallbackRunnable and
 * posting that to the Handler from NetworkUtils.sharedLogger. Because the runnable reads the
 * holder only when it runs, a value stored after invoke() but before execution is the one used.
 */
package app.playback;

import android.os.Handler;

import kotlin.Unit;
import app.core2.NetworkUtils;
import kotlin.jvm.functions.Function0;
import app.refs.CategoryHolder;

/**
 * Function0 that posts a CallbackRunnable to the shared main handler.
 */
public final class DelayedPostAction implements Function0 {
    public final AssignAndNotifyAction action;
    public final CategoryHolder<BasePlayer> holder;

    public DelayedPostAction(AssignAndNotifyAction action, CategoryHolder<BasePlayer> holder) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        long delayMillis = -1;
        CallbackRunnable runnable = new CallbackRunnable(action, holder);
        // delayMillis is fixed at -1, so the plain post branch is always taken and the runnable is
        // queued with no delay.
        if (delayMillis <= 0L) {
            ((Handler) NetworkUtils.sharedLogger.getValue()).post(runnable);
        } else {
            ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(runnable, delayMillis);
        }
        return Unit.INSTANCE;
    }
}
