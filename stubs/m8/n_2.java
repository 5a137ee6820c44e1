// Stand-in for Play services' task implementation (obfuscated m8.n_2): a the lock, b its queue of
// completion listeners, c whether it is complete, d the result, e the exception. g() tells the
// queued listeners once the task is complete.
package m8;

import java.util.ArrayDeque;

public final class n_2 extends TaskResult {
    public final Object a = new Object();
    public final Listeners b = new Listeners();
    public boolean c;
    public Object d;
    public Exception e;

    @Override
    public boolean isComplete() {
        synchronized (a) {
            return c;
        }
    }

    @Override
    public boolean isSuccessful() {
        synchronized (a) {
            return c && e == null;
        }
    }

    @Override
    public Object getResult() {
        synchronized (a) {
            return d;
        }
    }

    @Override
    public Exception getException() {
        synchronized (a) {
            return e;
        }
    }

    public void g() {
        synchronized (a) {
            if (!c) {
                return;
            }
        }
        b.b(this);
    }

    /** The queue of listeners: a adds one, b tells and drops all. */
    public static final class Listeners {
        private final ArrayDeque<h_2> queue = new ArrayDeque<>();

        public synchronized void a(h_2 entry) {
            queue.add(entry);
        }

        public void b(n_2 task) {
            while (true) {
                h_2 entry;
                synchronized (this) {
                    entry = queue.poll();
                }
                if (entry == null) {
                    return;
                }
                entry.notify(task);
            }
        }
    }
}
