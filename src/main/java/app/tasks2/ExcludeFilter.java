package app.tasks2;

import java.util.Collection;

import kotlin.jvm.functions.Function1;

/**
 * A filter by kind over a sequence; kind 5 keeps the values that the given collection does not
 * hold (free channel ids while the catalogue is built).
 */
public final class ExcludeFilter implements Function1 {
    public final int kind;
    public final Collection taken;

    public ExcludeFilter(int kind, Collection taken) {
        this.kind = kind;
        this.taken = taken;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 5:
            default:
                return !this.taken.contains(value);
        }
    }
}
