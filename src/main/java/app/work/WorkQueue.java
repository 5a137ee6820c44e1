package app.work;

/** Runs work after a delay, and cancels work that is still waiting (the delayed tracker's scheduler). */
public interface WorkQueue {
    void scheduleWithDelay(long delayMillis, Runnable runnable);

    void cancel(Runnable runnable);
}
