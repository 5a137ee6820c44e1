package app.tasks2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A show callback by kind; kind 7 is the browse presenters' default group click, which does
 * nothing until a panel sets its own.
 */
public final class ShowCallback implements Function1<Object, Unit> {
    public final int kind;

    public ShowCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Object show) {
        return Unit.INSTANCE;
    }
}
