package app.tasks2;

import java.util.Collection;

/**
 * Predicates over list items. Kind 7 keeps the items that were selected before (held in the given
 * collection), so that a selection survives a reload of the list.
 */
public final class ListFilter implements ua.l_2<Object, Boolean> {
    public final int kind;
    public final Collection<?> previous;

    public ListFilter(int kind, Collection<?> previous) {
        this.kind = kind;
        this.previous = previous;
    }

    @Override
    public final Boolean a(Object item) {
        return this.previous.contains(item);
    }
}
