/*
 * Runs as a task that passes its scheduler's programme and the stored playback state to
 * ReminderHelper.report. Any exception is reported through NetworkUtils, so it never escapes to
 * the thread that runs the task.
 */
package app.display;

import app.core2.NetworkUtils;

public final class DelayedCheckTask implements Runnable {
    public final ReminderScheduler scheduler;
    public final PlaybackState target;

    public DelayedCheckTask(final ReminderScheduler ticker, final PlaybackState target) {
        this.scheduler = ticker;
        this.target = target;
    }

    @Override
    public final void run() {
        try {
            final ReminderScheduler scheduler = this.scheduler;
            ReminderScheduler.ReminderHelper.report(scheduler, scheduler.action, this.target);
        } catch (Exception ex) {
            NetworkUtils.reportException(ex, (String) null);
        }
    }
}
