/*
 * Function that posts a SafeRunTask2 for the login flow to the main thread handler, so proceed
 * runs there and any Exception it throws is logged instead of propagated.
 */
package actions;

import android.os.Handler;

import app.core2.NetworkUtils;
import kotlin.jvm.functions.Function0;
import app.lang.Lazy;
import kotlin.Unit;

public final class DelayedPostTask implements Function0 {
    public final LoginFlow flow;

    public DelayedPostTask(LoginFlow flow) {
        this.flow = flow;
    }

    /** Runs the task now: see invoke. */
    public final void execute() {
        invoke();
    }

    @Override
    public final Object invoke() {
        Lazy handlerLazy = NetworkUtils.mainHandler;
        // The delay is -1, so the post branch is always taken and postDelayed is never reached.
        long longValue = Integer.valueOf(-1).longValue();
        SafeRunTask2 task = new SafeRunTask2(flow);
        if (longValue <= 0L) {
            ((Handler) NetworkUtils.mainHandler.getValue()).post(task);
        } else {
            ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(task, longValue);
        }
        return Unit.INSTANCE;
    }
}
