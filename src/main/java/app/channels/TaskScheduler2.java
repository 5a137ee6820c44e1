package app.channels;

import app.work.GuardedTask;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class TaskScheduler2 {
    public ScheduledThreadPoolExecutor executor;

    /**
     * The initial delay here is always 100 ms. Bit 4 in flags decides the first argument of the
     * GuardedTask, true when the bit is clear.
     */
    public static void schedule(TaskScheduler2 scheduler, long period, Runnable runnable, int flags) {
        long delay = Integer.valueOf(100).longValue();
        scheduler.schedule(new GuardedTask((flags & 4) == 0, runnable, scheduler), delay, period);
    }

    /** The same as schedule(scheduler, period, runnable, flags), under the name that the channel cache calls. */
    public static void scheduleWithDefaults(TaskScheduler2 scheduler, long period, Runnable runnable, int flags) {
        schedule(scheduler, period, runnable, flags);
    }

    public final synchronized void schedule(Runnable runnable, long delay, long period) {
        // After shutdown the request is dropped without any error, because the executor would
        // reject it.
        if (this.executor.isShutdown()) return;

        // The wrapping keeps an exception thrown by one run from cancelling a repeating schedule.
        SafeRunnable task = new SafeRunnable(0, runnable);
        // delays shorter than 100 ms are raised to 100 ms
        if (period > 0L) {
            ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = this.executor;
            // Fixed delay: the next run starts a full period after the previous one ends, so slow
            // runs never pile up.
            scheduledThreadPoolExecutor.scheduleWithFixedDelay(task, Math.max(delay, 100L), period, TimeUnit.MILLISECONDS);
            return;
        }
        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor2 = this.executor;
        scheduledThreadPoolExecutor2.schedule(task, Math.max(delay, 100L), TimeUnit.MILLISECONDS);
    }

    /** The same as schedule(runnable, delay, period), under the names that some schedulers call. */
    public final void scheduleTask(Runnable runnable, long delay, long period) {
        schedule(runnable, delay, period);
    }

    public final void schedule2(Runnable runnable, long delay, long period) {
        schedule(runnable, delay, period);
    }

    public abstract void onStart();

    public abstract void onStop();

    /** Whether the scheduler has a pool that still takes work. */
    public final boolean isRunning() {
        return this.executor != null && !this.executor.isShutdown();
    }
}
