package app.core2;

/**
 * NetworkUtils under the name that some callers use: it inherits the same static fields and helpers
 * (main handler, clock offset, error log), and adds the background run.
 */
public class ThreadUtils extends NetworkUtils {

    /** Runs the action on the shared background executor. */
    public static void runAsync(kotlin.jvm.functions.Function0 action) {
        scheduleDefault(action);
    }
}
