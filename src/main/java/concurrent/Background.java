package concurrent;

import app.core2.NetworkUtils;
import kotlin.jvm.functions.Function0;

/** Runs a task off the calling thread, on the shared background executor. */
public final class Background {
    private Background() {
    }

    public static void execute(Function0 task) {
        NetworkUtils.scheduleDefault(task);
    }
}
