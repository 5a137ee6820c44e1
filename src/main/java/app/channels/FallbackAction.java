package app.channels;

import functions.Action;
import lang.Unit;

public final class FallbackAction implements Action {
    public final int kind;
    public final Action action;

    public FallbackAction(Action action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Kind 0 calls the action directly and fails on null; any other kind skips a null action.
        switch (kind) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                Action action = this.action;
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
