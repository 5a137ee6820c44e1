package app.ui.actions;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * An Function0 that does nothing. Use the shared instance wherever an Function0 is required but no work
 * is needed.
 */
public final class NoOpTask implements Function0 {
    public static final NoOpTask instance = new NoOpTask();

    @Override // app.functions.Action
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
