package jobs;

import kotlin.jvm.functions.Function1;

/**
 * Runs the callback on one item, as a task of a thread pool.
 */
public final class ItemTask implements Runnable {
    public final Function1 callback;
    public final int kind;
    public final Object item;

    public ItemTask(Function1 callback, int kind, Object item) {
        this.callback = callback;
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final void run() {
        callback.invoke(item);
    }
}
