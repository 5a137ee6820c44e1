/*
 * Installs a process-wide uncaught exception handler, chaining it in front of any handler already
 * set.
 */
package app.trace;

public final class UncaughtHandlers {
    public static final Object lock = new Object();

    // Installs the handler ahead of any existing default handler, which still runs afterwards.
    public static void installDefaultHandler(Thread.UncaughtExceptionHandler newHandler) {
        // The lock keeps two concurrent installs from reading the same previous handler and losing
        // one; installing A, then B, runs B, then A, then the original.
        synchronized (lock) {
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.UncaughtExceptionHandler chained;
            if (handler == null) {
                chained = newHandler;
            } else {
                chained = new ChainedExceptionHandler(newHandler, handler);
            }
            Thread.setDefaultUncaughtExceptionHandler(chained);
        }
    }
}
