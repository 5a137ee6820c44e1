package app.core2;

import app.common.RunnableWrapper;

import app.report.ErrorReporter;

import app.report.ErrorReporters;

import app.tasks.AppConstantsSupplier;

import app.tasks.StartupTask;

import android.os.DeadSystemException;

import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

public final class NetworkUtils {
    public static long lastErrorTime = 0;
    public static long lastReportTime = 0;
    public static final app.lang.Lazy sharedLogger = new app.lang.Lazy<>(new AppConstantsSupplier(20));
    public static final app.lang.Lazy scheduledExecutor = new app.lang.Lazy<>(new StartupTask(23));

    /**
     * Network, missing-file, out-of-memory and dead-system errors count as transient and are never
     * reported.
     */
    public static boolean isTransient(Throwable th) {
        if (!(th instanceof SocketTimeoutException) && !(th instanceof SocketException) && !(th instanceof UnknownHostException) && !(th instanceof MalformedURLException) && !(th instanceof SSLException) && !(th instanceof FileNotFoundException)) {
            if (!(th instanceof OutOfMemoryError)) {
                return th instanceof DeadSystemException;
            }
            return true;
        }
        return true;
    }

    public static void reportException(Exception exc, String str) {
        // The direct cause is checked too, so wrapped transient errors are also suppressed.
        if (!isTransient(exc) && !isTransient(exc.getCause())) {
            CopyOnWriteArrayList<ErrorReporter> copyOnWriteArrayList = ErrorReporters.reporters;
            Map map = str != null ? Collections.singletonMap("param", str) : app.collections.EmptyMaps.e;
            if (ErrorReporters.enabled) {
                for (ErrorReporter reporter : ErrorReporters.reporters) {
                    reporter.report(exc, map);
                }
            }
        }
    }

    public static void scheduleDelayed(long j, ua.a_2 action) {
        ((ScheduledThreadPoolExecutor) scheduledExecutor.getValue()).schedule(new RunnableWrapper(2, action), j, TimeUnit.MILLISECONDS);
    }

    public static void scheduleDefault(ua.a_2 action) {
        // Default delay is 10 ms.
        scheduleDelayed(Integer.valueOf(10).longValue(), action);
    }
}
