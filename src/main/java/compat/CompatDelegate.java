package compat;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import app.serial.SerialTask;

/** Compatibility helpers; SerialExecutor runs its tasks one after another on a backing executor. */
public final class CompatDelegate {
    private CompatDelegate() {
    }

    /** Queues tasks and runs them one at a time on the backing executor. */
    public static final class SerialExecutor implements Executor {
        private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
        private final Executor backing;
        private Runnable active;

        public SerialExecutor(Executor backing) {
            this.backing = backing;
        }

        @Override
        public synchronized void execute(Runnable runnable) {
            tasks.add(new SerialTask(this, 3, runnable));
            if (active == null) {
                scheduleNext();
            }
        }

        public synchronized void scheduleNext() {
            active = tasks.poll();
            if (active != null) {
                backing.execute(active);
            }
        }
    }
}
