package app.tasks2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A sheet's close callback, switched on kind. Kind 23: the category click listener runs, as
 * TaskDispatcher kind 23 does.
 */
public final class RecognizerFactory implements Function0<Unit> {
    public final int kind;
    public final Object target;

    public RecognizerFactory(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke() {
        if (this.kind == 23) {
            ((CategoryClickListener) this.target).onClick();
        }
        return Unit.INSTANCE;
    }
}
