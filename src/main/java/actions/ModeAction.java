package actions;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Mode 0 runs the delegate only while a session exists. Mode 1 always runs it, and any other mode
 * tolerates a null delegate. Every mode returns Unit.
 */
public final class ModeAction implements Function0 {
    public final int mode;
    public final Function0 delegate;

    public ModeAction(Function0 delegate, int mode) {
        this.mode = mode;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                // The session is checked again at run time because it may have been cleared after
                // scheduling.
                if (SessionManager.current == null) {
                    return Unit.INSTANCE;
                } else {
                    this.delegate.invoke();
                    return Unit.INSTANCE;
                }
            }
            case 1: {
                this.delegate.invoke();
                return Unit.INSTANCE;
            }
            default: {
                Function0 delegate = this.delegate;
                if (delegate != null) {
                    delegate.invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
