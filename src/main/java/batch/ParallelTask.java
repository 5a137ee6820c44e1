package batch;

import app.core2.NetworkUtils;

import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function1;

/**
 * One worker of a parallel search: hands the items of its share to the callback in turn. An
 * answer of 2 ends the search for every worker (the shared flag drops); a failing item is
 * reported and the worker goes on.
 */
public final class ParallelTask implements Runnable {
    public final AtomicBoolean running;
    public final LinkedList items;
    public final Function1 callback;
    public final int kind;

    public ParallelTask(AtomicBoolean running, LinkedList items, Function1 callback, int kind) {
        this.running = running;
        this.items = items;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        for (Object item : items) {
            if (!running.get()) {
                return;
            }
            try {
                if (((Number) callback.invoke(item)).intValue() == 2) {
                    running.set(false);
                    return;
                }
            } catch (Exception e) {
                NetworkUtils.reportException(e, null);
            }
        }
    }
}
