/*
 * Connects the crash reporter to the app. init installs a CrashHandler as the default
 * uncaught-exception handler and keeps the handler it replaces, so crashes are still passed on to
 * it. logException reports caught exceptions as errors only while enabled. Events and plain log
 * messages are ignored.
 */
package app.crash;

import gg.ErrorLogger;

import java.util.Map;

import studio.daldefen.ottnavigator.BaseApplication;

public final class ReportLogger implements ErrorLogger {
    public boolean enabled;

    @Override
    public final void init(BaseApplication application) {
        application.getCacheDir();
        Thread.UncaughtExceptionHandler previous = CrashReporter.previousHandler;
        CrashReporter.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(application));
    }

    @Override
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void logException(Throwable throwable, Map<String, String> params) {
        if (!this.enabled)
            return;
        CrashReporter.report(throwable, params, 2);
    }

    @Override
    public final void logEvent(String s, Map<String, String> map) {
    }

    @Override
    public final void log(String s) {
    }
}
