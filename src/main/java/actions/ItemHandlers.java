package actions;

import kotlin.jvm.functions.Function0;

/**
 * One Function0 whose work is picked by kind: the default values (and value lists) of the
 * preferences of AppSettings that name it. Their values are not in this copy, so each kind
 * answers what a preference without one has.
 */
public final class ItemHandlers implements Function0 {
    public final int kind;

    public ItemHandlers(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Every kind: a preference's default value: not in this copy, so none, as most have.
        return null;
    }
}
