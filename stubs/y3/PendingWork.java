// Stand-in for a WorkManager task with its executor (package y3): a processor (l_2) whose
// pending specs run on that executor.
package y3;

import java.util.concurrent.Executor;

public class PendingWork extends l_2 {
    public final Executor executor;

    public PendingWork(Executor executor) {
        this.executor = executor;
    }
}
