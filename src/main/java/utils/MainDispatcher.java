package utils;

import app.core.TaskExecutor;
import kotlin.jvm.functions.Function0;

/** app.core.TaskExecutor under the name that the seek dialog uses: runs a UI step on the main thread. */
public final class MainDispatcher {
    private MainDispatcher() {
    }

    public static void execute(Function0 task) {
        TaskExecutor.execute(task);
    }
}
