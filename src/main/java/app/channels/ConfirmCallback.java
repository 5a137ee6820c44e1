package app.channels;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs a menu's confirm action in place of a dialog that has nothing to show (kind 1).
 */
public final class ConfirmCallback implements Function0<Unit> {
    public final Function0 action;
    public final int kind;

    public ConfirmCallback(Function0 action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        if (this.action != null) {
            this.action.invoke();
        }
        return Unit.INSTANCE;
    }
}
