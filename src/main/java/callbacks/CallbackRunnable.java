package callbacks;

import androidx.work.ListenableWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import futures.PendingResult;

/**
 * Hands a delegate worker's finished result on to the tracking worker (kind 4): a retry when its
 * constraints changed meanwhile, else the delegate's result.
 */
public final class CallbackRunnable implements Runnable {
    public final Object owner;
    public final PendingResult future;
    public final int kind;
    public final boolean flag;

    public CallbackRunnable(Object owner, PendingResult future, int kind, boolean flag) {
        this.owner = owner;
        this.future = future;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        ConstraintTrackingWorker worker = (ConstraintTrackingWorker) owner;
        synchronized (worker.o) {
            if (worker.p) {
                worker.q.j(new ListenableWorker.a_2.b_2());
                return;
            }
        }
        ListenableWorker.a_2 result;
        try {
            result = future.get();
        } catch (Exception e) {
            result = new ListenableWorker.a_2.a_3();
        }
        worker.q.j(result);
    }
}
