package threads;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread factory chosen by kind; kind 1 numbers the threads of the tracer's cached pool from the
 * shared counter (tracer-1, tracer-2, ...), beside the single "tracer-scheduler" thread.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;
    public final AtomicInteger counter;

    public NamedThreadFactory(int kind, AtomicInteger counter) {
        this.kind = kind;
        this.counter = counter;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case 1:
            default:
                return new Thread(runnable, "tracer-" + this.counter.incrementAndGet());
        }
    }
}
