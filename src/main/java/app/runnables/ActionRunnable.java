package app.runnables;

import app.core2.NetworkUtils;
import app.display.PlayerTaskQueue;
import kotlin.jvm.functions.Function0;

/**
 * A runnable posted for a player task queue: kind 3 adds the action to the queue, due now, and
 * runs one pass of the queue, so the actions run in the order they were scheduled.
 */
public final class ActionRunnable implements Runnable {
    public final PlayerTaskQueue queue;
    public final int kind;
    public final Function0 action;

    public ActionRunnable(PlayerTaskQueue queue, int kind, Function0 action) {
        this.queue = queue;
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void run() {
        if (this.kind == 3) {
            this.queue.queue.add(new PlayerTaskQueue.DelayedTask(System.currentTimeMillis() + NetworkUtils.lastErrorTime, this.action));
            this.queue.run();
        }
    }
}
