package actions;

import app.functions.Action;
import app.lang.VoidResult;

/**
 * Mode 0 runs the delegate only while a session exists. Mode 1 always runs it, and any other mode
 * tolerates a null delegate. Every mode returns VoidResult.
 */
public final class ModeAction implements Action {
    public final int mode;
    public final Action delegate;

    public ModeAction(Action delegate, int mode) {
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
                    return VoidResult.INSTANCE;
                } else {
                    this.delegate.invoke();
                    return VoidResult.INSTANCE;
                }
            }
            case 1: {
                this.delegate.invoke();
                return VoidResult.INSTANCE;
            }
            default: {
                Action delegate = this.delegate;
                if (delegate != null) {
                    delegate.invoke();
                }
                return VoidResult.INSTANCE;
            }
        }
    }
}
