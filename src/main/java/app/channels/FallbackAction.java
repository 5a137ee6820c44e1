/*
 * Wraps an action as a no-argument function that returns Unit. The kind decides whether a null
 * action is tolerated.
 */
package app.channels;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class FallbackAction implements Function0 {
    public final int kind;
    public final Function0 action;

    public FallbackAction(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Kind 0 calls the action directly; any other kind skips a null action.
        switch (kind) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                Function0 action = this.action;
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
