package app.core2;

import app.common.RunnableWrapper;
import app.time.ServerClock;
import kotlin.Unit;

import app.report.ErrorReporter;

import app.report.ErrorReporters;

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

public class NetworkUtils {
    /** The server-corrected clock. */
    public static final ServerClock serverClock = new ServerClock();

    /** Adds a provider account (it registers itself when run) off the main thread. */
    public static void addAccount(Runnable account) {
        runAsync(() -> {
            account.run();
            return Unit.INSTANCE;
        });
    }
    public static long lastErrorTime = 0;
    public static long lastReportTime = 0;
    /**
     * The main thread's handler, for posting work to the UI.
     */
    public static final app.lang.Lazy<android.os.Handler> mainHandler = new app.lang.Lazy<>(new kotlin.jvm.functions.Function0<android.os.Handler>() {
        @Override
        public android.os.Handler invoke() {
            return new android.os.Handler(android.os.Looper.getMainLooper());
        }
    });
    // Callers post to sharedLogger as a Handler: it is the main-thread handler.
    public static final app.lang.Lazy<android.os.Handler> sharedLogger = mainHandler;
    /**
     * The shared background executor: the CPU count clamped to 6..12 threads, named exec-N.
     */
    public static final app.lang.Lazy scheduledExecutor = new app.lang.Lazy<>(new kotlin.jvm.functions.Function0<ScheduledThreadPoolExecutor>() {
        @Override
        public ScheduledThreadPoolExecutor invoke() {
            int availableProcessors = Runtime.getRuntime().availableProcessors();
            ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(Math.min(12, Math.max(6, availableProcessors)));
            executor.setThreadFactory(new NamedThreadFactory());
            return executor;
        }
    });
    /**
     * Second names of the clock correction lastErrorTime (the time-correction setting in ms, added
     * to the device clock), as their readers write them. syncClockOffset copies lastErrorTime into
     * each whenever it is set.
     */
    public static long timeOffset;
    public static long clockOffset;
    public static long serverTimeOffset;
    public static long timeDriftMs;
    public static long idleTimeout;
    public static long lockTimeout;
    public static long timeoutMs;

    public static void syncClockOffset() {
        long offset = lastErrorTime;
        timeOffset = offset;
        clockOffset = offset;
        serverTimeOffset = offset;
        timeDriftMs = offset;
        idleTimeout = offset;
        lockTimeout = offset;
        timeoutMs = offset;
        app.util.AppThreads.timeOffset = offset;
        common.AppGlobals.timeOffsetMs = offset;
        app.core2.CoreUtils.timeOffset = offset;
        diag.Diagnostics.errorRate = offset;
    }

    /**
     * Second names of the main-thread handler and of the shared lazy value, as callers read them.
     */
    public static final app.lang.Lazy handler = mainHandler;
    public static final app.lang.Lazy defaultHandler = mainHandler;
    public static final app.lang.Lazy uiHandler = mainHandler;
    public static final app.lang.Lazy logger = sharedLogger;
    public static final app.lang.Lazy LOG_HOLDER = sharedLogger;
    /** The same shared Lazy under the name that the clock preview reads before lastErrorTime. */
    public static final app.lang.Lazy timeSync = sharedLogger;
    public static final app.lang.Lazy shared = sharedLogger;

    // Runs the action on the main thread; a failure is reported.
    public static void runOnMain(kotlin.jvm.functions.Function0 action) {
        ((android.os.Handler) mainHandler.getValue()).post(new RunnableWrapper(2, action));
    }

    public static void post(kotlin.jvm.functions.Function0 action) {
        runOnMain(action);
    }

    /** runOnMain under the name that the sign-in messages use. */
    public static void dispatch(kotlin.jvm.functions.Function0 action) {
        runOnMain(action);
    }

    public static void runOnUi(kotlin.jvm.functions.Function0 action) {
        runOnMain(action);
    }

    // Runs the action on the background executor after the delay.
    public static void runDelayed(long delayMillis, kotlin.jvm.functions.Function0 action) {
        ((ScheduledThreadPoolExecutor) scheduledExecutor.getValue()).schedule(new RunnableWrapper(2, action), delayMillis, TimeUnit.MILLISECONDS);
    }

    public static void runLater(long delayMillis, kotlin.jvm.functions.Function0 action) {
        runDelayed(delayMillis, action);
    }

    public static void reportError(Exception exc, String str) {
        reportException(exc, str);
    }

    public static void reportException$default(Exception exc, String str) {
        reportException(exc, str);
    }

    public static void logError(Exception exc, String str) {
        reportException(exc, str);
    }

    public static void logException(Exception exc, String str) {
        reportException(exc, str);
    }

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

    public static void scheduleDelayed(long j, kotlin.jvm.functions.Function0 action) {
        ((ScheduledThreadPoolExecutor) scheduledExecutor.getValue()).schedule(new RunnableWrapper(2, action), j, TimeUnit.MILLISECONDS);
    }

    /** scheduleDefault under the name that the refresh and image callers use. */
    public static void runAsync(kotlin.jvm.functions.Function0 action) {
        scheduleDefault(action);
    }

    public static void scheduleDefault(kotlin.jvm.functions.Function0 action) {
        // Default delay is 10 ms.
        scheduleDelayed(Integer.valueOf(10).longValue(), action);
    }
}
