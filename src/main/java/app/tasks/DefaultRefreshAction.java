package app.tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A presenter's refresh action by kind; kind 7 is the default of a presenter made without one: it
 * does nothing.
 */
public final class DefaultRefreshAction implements Function0<Unit> {
    public final int kind;

    public DefaultRefreshAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        return Unit.INSTANCE;
    }
}
