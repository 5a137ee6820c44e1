/*
 * Passes each uncaught exception to first, then to second.
 */
package app.trace;

public final class ChainedExceptionHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler first;
    public final Thread.UncaughtExceptionHandler second;

    public ChainedExceptionHandler(Thread.UncaughtExceptionHandler first, Thread.UncaughtExceptionHandler second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        Thread.UncaughtExceptionHandler fallback = second;
        try {
            // second runs from finally, so it still sees the exception when first throws; if
            // second also throws, its exception replaces first's.
            first.uncaughtException(thread, throwable);
        } finally {
            fallback.uncaughtException(thread, throwable);
        }
    }
}
