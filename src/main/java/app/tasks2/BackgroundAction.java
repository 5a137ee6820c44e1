package app.tasks2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Work that runs off the calling thread (concurrent.Background), switched on kind. Kind 3: the
 * captured result action runs there; the two texts are the values that the caller captured
 * with it.
 */
public final class BackgroundAction implements Function0<Unit> {
    public final String first;
    public final String second;
    public final ResultAction action;
    public final int kind;

    public BackgroundAction(String first, String second, ResultAction action, int kind) {
        this.first = first;
        this.second = second;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        if (this.kind == 3) {
            this.action.b();
        }
        return Unit.INSTANCE;
    }
}
