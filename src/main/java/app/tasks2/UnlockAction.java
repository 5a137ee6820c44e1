package app.tasks2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * What runs after a parental unlock, by kind. Kind 3: the held action (an edit gate, say) runs.
 */
public final class UnlockAction implements Function0<Unit> {
    public final Object target;
    public final int kind;

    public UnlockAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        if (kind == 3) {
            ((Function0) target).invoke();
        }
        return Unit.INSTANCE;
    }
}
