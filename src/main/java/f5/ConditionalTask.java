package f5;

import app.channels.TaskScheduler2;
import app.work.GuardedTask;

/** A GuardedTask under the name that the catalogue uses. */
public final class ConditionalTask extends GuardedTask {
    public ConditionalTask(boolean guarded, Runnable task, TaskScheduler2 owner) {
        super(guarded, task, owner);
    }
}
