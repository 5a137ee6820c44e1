package app.tasks;

import app.functions.Callback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A posted task whose behaviour is chosen by kind; kind 11 runs a one-argument callback with no value. */
public final class RunnableTask implements Function0<Unit>, Runnable {
    public final int kind;
    public final Object target;

    public RunnableTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 11:
                // The callback is handed null: the posted work carries no value of its own.
                ((Callback) this.target).invoke(null);
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }

    @Override
    public final void run() {
        invoke();
    }
}
