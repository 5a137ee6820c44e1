package app.work;

import app.channels.TaskScheduler2;

/**
 * A task that a scheduler runs, once or again and again. A guarded one runs while holding its
 * scheduler's lock, so the scheduler's guarded tasks (the same refresh scheduled from start and
 * from stop, say) never run at the same time, nor while a task is being scheduled.
 */
public class GuardedTask implements Runnable {
    public final boolean guarded;
    public final Runnable task;
    public final TaskScheduler2 owner;

    public GuardedTask(boolean guarded, Runnable task, TaskScheduler2 owner) {
        this.guarded = guarded;
        this.task = task;
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (!guarded) {
            task.run();
            return;
        }
        synchronized (owner) {
            task.run();
        }
    }
}
