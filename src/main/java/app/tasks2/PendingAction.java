package app.tasks2;

import kotlin.jvm.functions.Function1;

/**
 * An action waiting for an answer: complete() hands the result to its callback once.
 */
public final class PendingAction {
    public final Function1 callback;
    public boolean completed;

    public PendingAction(Function1 callback) {
        this.callback = callback;
    }

    public final void complete(Object result) {
        if (this.completed) {
            return;
        }
        this.completed = true;
        if (this.callback != null) {
            this.callback.invoke(result);
        }
    }
}
