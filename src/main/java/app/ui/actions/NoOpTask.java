package app.ui.actions;

import app.functions.Action;
import app.lang.Unit;

/**
 * An Action that does nothing. Use the shared instance wherever an Action is required but no work
 * is needed.
 */
public final class NoOpTask implements Action {
    public static final NoOpTask instance = new NoOpTask();

    @Override // app.functions.Action
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
