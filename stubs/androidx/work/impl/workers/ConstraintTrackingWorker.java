// Stand-in for WorkManager's ConstraintTrackingWorker: a worker that runs a delegate (r) named in
// its input (j: id a, input b, executor c, worker factory d) once its constraints hold; q is its
// result, o the lock and p whether constraints changed.
package androidx.work.impl.workers;

import android.content.Context;

import androidx.work.ListenableWorker;

import java.util.HashMap;
import java.util.UUID;
import futures.PendingResult;
import java.util.concurrent.Executor;

public class ConstraintTrackingWorker extends ListenableWorker {
    public static final String s = "ConstraintTrkngWrkr";

    public final Params j;
    public final Params n;
    public final Future q = new Future();
    public ListenableWorker r;
    public final Object o = new Object();
    public volatile boolean p;

    public ConstraintTrackingWorker(Context context, Params params) {
        super(context);
        this.j = params;
        this.n = params;
    }

    public static class Params {
        public final UUID a;
        public final Data b;
        public final Executor c;
        public final Factory d;

        public Params(UUID id, Data input, Executor executor, Factory factory) {
            this.a = id;
            this.b = input;
            this.c = executor;
            this.d = factory;
        }
    }

    public static class Data {
        public final HashMap<String, String> values = new HashMap<>();

        /** getString. */
        public String c(String key) {
            return this.values.get(key);
        }
    }

    public interface Factory {
        ListenableWorker a(Context context, String className, Params params);
    }

    /** The result: j sets it. */
    public static class Future extends PendingResult {
        public final boolean j(a_2 result) {
            return complete(result);
        }
    }

    @Override
    public PendingResult c() {
        return this.q;
    }
}
