/*
 * Callback that wraps an optional Function0 and runs it in one of three ways picked by kind. Kind
 * 0 calls it directly. Kind 1 first invalidates the scheduler cache, starts a background
 * SimpleAction and dispatches an event, then posts the callback to the main thread. Any other kind
 * stores the current offset-adjusted time under a stored key, clears the refresh-in-progress flag
 * and then calls the callback.
 */
package app.core;

import android.os.Handler;

import app.channels.CallbackTask;
import app.channels.Closeables;
import app.channels.PlaybackEvents;
import app.channels.TaskScheduler;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.playstate.ConfigLoader;
import app.ui.EventCallback;
import app.ui.SimpleAction;
import app.units.UnitLabels;
import app.util.AppThreads;
import app.core2.NetworkUtils;

public final class DelayedCallback implements Function0 {
    public final int kind;
    public final Function0 callback;

    public DelayedCallback(Function0 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                {
                    TaskScheduler.cache.invalidate();
                    AppThreads.runAsync(new SimpleAction(18));
                    PlaybackEvents.dispatch(new EventCallback(9));
                    // The delay is -1, so the post branch is always taken and the task runs on the
                    // main thread without a delay.
                    long delayMillis = Integer.valueOf(-1).longValue();
                    CallbackTask task = new CallbackTask(callback);
                    if (delayMillis <= 0L) {
                        ((Handler) AppThreads.mainHandler.getValue()).post(task);
                    } else {
                        ((Handler) AppThreads.mainHandler.getValue()).postDelayed(task, delayMillis);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    String key = Closeables.hiddenString(119838177492992L, UnitLabels.labels);
                    // The timestamp is the wall clock plus AppThreads.timeOffset, stored as a
                    // decimal string.
                    Long now = System.currentTimeMillis() + AppThreads.timeOffset;
                    ConfigLoader.putGlobalString(key, now.toString());
                    // The flag is cleared before the callback runs, so the callback already sees
                    // the refresh as finished.
                    TaskScheduler.refreshState.inProgress = false;
                    if (callback != null) {
                        callback.invoke();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
