package app.sort;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

/**
 * Orders by a two-argument compare function, by kind: kind 1 takes the function's number as the
 * order; any other kind reverses it.
 */
public final class KeyComparator implements Comparator {
    public final int kind;
    public final Function2 compare;

    public KeyComparator(int kind, Function2 compare) {
        this.kind = kind;
        this.compare = compare;
    }

    @Override
    public final int compare(Object first, Object second) {
        int order = ((Number) this.compare.invoke(first, second)).intValue();
        return this.kind == 1 ? order : -order;
    }
}
