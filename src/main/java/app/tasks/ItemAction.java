package app.tasks;

import app.functions.Callback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A sheet item's action chosen by kind; kind 26 hands the item's value to the callback. */
public final class ItemAction implements Function0<Unit> {
    public final Object target;
    public final int kind;
    public final Object value;

    public ItemAction(Object target, int kind, Object value) {
        this.target = target;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Unit invoke() {
        // Kind 26: the value (a ready-made text) is applied as if the user had typed it.
        ((Callback) this.target).invoke(this.value);
        return Unit.INSTANCE;
    }
}
