/*
 * A Runnable that runs a TaskDispatcher and then reposts itself on the activity's handler after
 * delayMillis, forming a repeating loop.
 */
package app.actions;

import android.os.Handler;

import app.core2.NetworkUtils;

import app.tasks2.TaskDispatcher;

import studio.daldefen.ottnavigator.MainActivity2;

public final class RepeatTask implements Runnable {
    public final TaskDispatcher task;
    public final MainActivity2 activity;
    public final long delayMillis;

    public RepeatTask(TaskDispatcher task, MainActivity2 activity, long delayMillis) {
        this.task = task;
        this.activity = activity;
        this.delayMillis = delayMillis;
    }

    // Runs the task, then posts itself again on the activity's handler.
    @Override
    public final void run() {
        Handler handler = null;
        try {
            this.task.invoke();
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
        Handler activityHandler = this.activity.activityHandler;
        if (activityHandler != null) {
            handler = activityHandler;
        }
        // Rescheduling happens after the task returns, so the spacing between runs is delayMillis
        // plus the task's own run time.
        handler.postDelayed(this, this.delayMillis);
    }
}
