/*
 * Builds a JSON crash or error report from a throwable: its printed stack trace, optional
 * parameters, the current time and the seconds since the class loaded. Crash reports also hold the
 * traces of threads that are not idle. Every trace is printed through one shared buffer under a
 * lock. Failures while building the report are rethrown unchanged, while failures during the
 * thread dump are dropped.
 */
package app.crash;


import app.text.StringChecks;

import kotlin.Unit;

import java.io.PrintWriter;
import java.util.Map;

import app.util.ObjectUtils;

import org.json.JSONObject;

public final class CrashReporter {
    public static final StackTraceBuffer buffer;
    public static final long startTime;
    public static Thread.UncaughtExceptionHandler previousHandler;

    static {
        buffer = new StackTraceBuffer();
        startTime = System.currentTimeMillis();
    }

    /**
     * Bit 2 of flags marks a non-crash error and bit 4 drops params; e.g. flags 4 gives a crash
     * report without params, and flags 2 gives an error report that keeps them.
     */
    public static void report(Throwable throwable, Map params, int flags) {
        try {
            boolean isCrash = (flags & 2) == 0;
            if ((flags & 4) != 0)
                params = null;
            JSONObject report = new JSONObject();

            report.put("type", isCrash ? "crash" : "error");
            report.put("stack", stackTraceToString(throwable));
            if (params != null && !params.isEmpty())
                report.put("params", new JSONObject(params));

            report.put("at", System.currentTimeMillis());
            // Whole seconds since class load; e.g. 90500 ms elapsed gives 90.
            report.put("after", (System.currentTimeMillis() - startTime) / 1000);

            if (isCrash) {
                try {
                    for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
                        Thread thread = entry.getKey();
                        StackTraceElement[] stackTrace = entry.getValue();
                        // Threads with an empty trace are left out, since there is no top frame to
                        // classify.
                        if (stackTrace.length != 0) {
                            StackTraceElement first = stackTrace[0];
                            Thread.State threadState = thread.getState();
                            // Skip threads that are idle (sleeping, waiting, polling or parked)
                            if (threadState == Thread.State.TIMED_WAITING || StringChecks.endsWith(first.getClassName(), "Object", false) && ObjectUtils.areEqual(first.getMethodName(), "wait") || StringChecks.endsWith(first.getClassName(), "MessageQueue", false) && ObjectUtils.areEqual(first.getMethodName(), "nativePollOnce") || StringChecks.endsWith(first.getClassName(), "Unsafe", false) && ObjectUtils.areEqual(first.getMethodName(), "park") || ObjectUtils.areEqual(first.getMethodName(), "getThreadStackTrace"))
                                continue;
                            // Keys come from thread names, so two busy threads with the same name
                            // overwrite each other's entry.
                            String label = "thread-" + thread.getName();
                            // The marker lets the exception class name be cut from the printed trace
                            String stackMarker = "<!!!>" + threadState;
                            Throwable stacktraceException = new StacklessException(stackMarker);
                            // The thread's captured frames replace the empty trace, so printing
                            // shows that thread's stack under the marked message.
                            stacktraceException.setStackTrace(stackTrace);
                            Unit ignored = Unit.INSTANCE;
                            report.put(label, StringChecks.substringAfter(stackTraceToString(stacktraceException), "<!!!>"));
                        }
                    }
                } catch (Throwable ignored) {
                }
            }
            report.toString();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Clears the shared buffer, prints into it and copies the text out while holding its lock, so
     * concurrent calls cannot mix their output; any failure yields "<?>".
     */
    public static String stackTraceToString(Throwable throwable) {
        try {
            synchronized (buffer) {
                buffer.text.setLength(0);
                throwable.printStackTrace(new PrintWriter(buffer));
                return buffer.text.toString();
            }
        } catch (Throwable t) {
            return "<?>";
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
