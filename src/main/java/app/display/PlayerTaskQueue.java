/*
 * Runs work on the player activity's handler and holds a list of timed tasks. post() schedules a
 * runnable at an absolute time, or immediately when no time is given or the time has passed. run()
 * polls the head of the queue and runs it once due. Nothing is posted after the activity starts
 * finishing.
 */
package app.display;

import java.util.LinkedList;

import app.core2.NetworkUtils;
import app.runnables.ActionRunnable;
import app.ui.ActivityHandler;

import studio.daldefen.ottnavigator.PlayerActivity;

public final class PlayerTaskQueue implements Runnable {
    public final PlayerActivity activity;
    public final LinkedList<DelayedTask> queue;

    public PlayerTaskQueue(final PlayerActivity activity) {
        this.activity = activity;
        this.queue = new LinkedList<>();
    }

    public static void schedule(final PlayerTaskQueue taskQueue, final kotlin.jvm.functions.Function0 action) {
        if (!taskQueue.activity.isFinishing()) {
            // The action is posted at once; the ActionRunnable is built with code 3 around this
            // queue.
            taskQueue.post(new ActionRunnable(taskQueue, 3, action), null);
        }
    }

    /**
     * The time is absolute on the adjusted clock, not a delay.
     */
    public final void post(final Runnable runnable, final Long time) {
        final PlayerActivity activity = this.activity;
        final app.lang.Lazy handler = activity.handler;
        if (!activity.isFinishing()) {
            if (time != null) {
                final long now = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
                // A time 500 ms ahead posts with a 500 ms delay, while a past or equal time posts
                // immediately.
                if (time > now) {
                    ((ActivityHandler) handler.getValue()).postDelayed(runnable, time - now);
                    return;
                }
            }
            ((ActivityHandler) handler.getValue()).post(runnable);
        }
    }

    @Override
    public final void run() {
        // Only the head is examined, so entries run in list order and a not-yet-due head holds
        // back everything behind it.
        final DelayedTask delayedTask = this.queue.peek();
        if (delayedTask == null) {
            return;
        }
        // The head task is not due yet, look again shortly
        if (delayedTask.time > System.currentTimeMillis() + NetworkUtils.lastErrorTime) {
            this.post(this, System.currentTimeMillis() + NetworkUtils.lastErrorTime + 20L);
            return;
        }
        // The task is removed before it is invoked. Each call runs at most one task and does not
        // repost, so the next entry needs another run.
        this.queue.remove();
        delayedTask.action.invoke();
    }

    public static final class DelayedTask {
        public final long time;
        /**
         * The time is absolute on the same adjusted clock used by run().
         */
        public final kotlin.jvm.functions.Function0<kotlin.Unit> action;

        public DelayedTask(final long time, final kotlin.jvm.functions.Function0 action) {
            this.time = time;
            this.action = action;
        }
    }
}
