// Stand-in for a WorkManager task with its executor (package y3).
package y3;

import java.util.concurrent.Executor;

public class PendingWork {
    public final Executor executor;

    public PendingWork(Executor executor) {
        this.executor = executor;
    }
}
