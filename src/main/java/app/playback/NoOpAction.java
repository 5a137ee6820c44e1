package app.playback;

import app.common.Unit;
import app.functional.Action;

/**
 * Action that does nothing and returns Unit; use the shared INSTANCE.
 */
public final class NoOpAction implements Action {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
