package app.tasks2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The "no" row of a confirm sheet: it runs the cancel action, if the caller gave one.
 */
public final class ConfirmNoAction implements Function0<Unit> {
    public final Function0<Unit> cancelAction;

    public ConfirmNoAction(Function0<Unit> cancelAction) {
        this.cancelAction = cancelAction;
    }

    @Override
    public final Unit invoke() {
        Function0<Unit> action = this.cancelAction;
        if (action != null) {
            action.invoke();
        }
        return Unit.INSTANCE;
    }
}
