package app.scheduling;

import app.channels.TaskScheduler2;
import app.work.GuardedTask;

/**
 * A GuardedTask under the name that the programme loader schedules its refresh with.
 */
public final class ScheduledRunner extends GuardedTask {
    public ScheduledRunner(boolean guarded, Runnable task, TaskScheduler2 owner) {
        super(guarded, task, owner);
    }
}
