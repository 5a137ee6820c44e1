package app.core3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A check that the start schedules to run later, by kind (InitSupplier kind 4, two minutes after
 * the bypass setting was seen). Its work is not in this copy, so it does nothing.
 */
public final class DeferredCheck implements Function0<Unit> {
    public final int kind;

    public DeferredCheck(int kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        return Unit.INSTANCE;
    }
}
