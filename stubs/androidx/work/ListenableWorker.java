// Stand-in for androidx.work.ListenableWorker: a unit of background work; a_2 is its Result (a_3
// failure, b_2 retry, c_2 success). c() starts the work and gives its future result.
package androidx.work;

import android.content.Context;

import futures.PendingResult;

public abstract class ListenableWorker {
    public final Context e;

    protected ListenableWorker(Context context) {
        this.e = context;
    }

    public abstract static class a_2 {
        public static final class a_3 extends a_2 {
        }

        public static final class b_2 extends a_2 {
        }

        public static final class c_2 extends a_2 {
        }
    }

    /** startWork. */
    public abstract PendingResult c();
}
