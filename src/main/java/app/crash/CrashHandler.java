/*
 * Handles an uncaught exception by first recording a crash report. It then passes the exception to
 * the handler that was installed before it, if there is one. Otherwise it exits through the given
 * exit handler, or kills its own process when none was given. The final throw runs only if
 * System.exit returns.
 */
package app.crash;

import android.os.Process;

import gg.ExitHandler;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final ExitHandler exitHandler;

    public CrashHandler(ExitHandler exitHandler) {
        this.exitHandler = exitHandler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        CrashReporter.report(throwable, null, 4);
        Thread.UncaughtExceptionHandler previousHandler = CrashReporter.previousHandler;
        if (previousHandler != null)
            previousHandler.uncaughtException(thread, throwable);
        else if (this.exitHandler == null) {
            Process.killProcess(Process.myPid());
            System.exit(10);
            throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
        } else {
            this.exitHandler.exit(null, false);
        }
    }
}
