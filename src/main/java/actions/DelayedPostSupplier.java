/*
 * Function that, when invoked, posts a SafeRunTask for the login flow to the main thread handler,
 * so the flow's proceed step runs there and any Exception is logged. UrlCheckAction hands it to a
 * PlaybackActionTask for an entry update.
 */
package actions;

import android.os.Handler;

import app.core2.NetworkUtils;
import kotlin.jvm.functions.Function0;
import app.lang.Lazy;
import kotlin.Unit;

public final class DelayedPostSupplier implements Function0 {
    public final LoginFlow flow;

    public DelayedPostSupplier(LoginFlow flow) {
        this.flow = flow;
    }

    /** invoke under the name that the account check runs it by. */
    public final Object execute() {
        return invoke();
    }

    @Override
    public final Object invoke() {
        Lazy handlerLazy = NetworkUtils.mainHandler;
        // -1 is never positive, so the task is posted without delay.
        long longValue = Integer.valueOf(-1).longValue();
        SafeRunTask task = new SafeRunTask(flow);
        if (longValue <= 0L) {
            ((Handler) NetworkUtils.mainHandler.getValue()).post(task);
        } else {
            ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(task, longValue);
        }
        return Unit.INSTANCE;
    }
}
