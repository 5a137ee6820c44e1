package app.channels;

import java.util.Collection;

import kotlin.jvm.functions.Function1;

/**
 * Sequence filter by kind; kind 0 keeps the items that the given list does not hold yet.
 */
public final class NotInListFilter implements Function1 {
    public final int kind;
    public final Collection list;

    public NotInListFilter(int kind, Collection list) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public final Object invoke(Object item) {
        switch (this.kind) {
            case 0:
            default:
                return !this.list.contains(item);
        }
    }
}
