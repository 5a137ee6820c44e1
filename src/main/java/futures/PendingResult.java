package futures;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import androidx.work.ListenableWorker;

/** A worker's future result, which runs listeners on an executor once it is done. */
public class PendingResult extends CompletableFuture<ListenableWorker.a_2> {
    public void addListener(Runnable listener, Executor executor) {
        whenComplete((result, failure) -> executor.execute(listener));
    }
}
