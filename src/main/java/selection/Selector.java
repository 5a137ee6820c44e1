package selection;

import app.functions.Callback;

/**
 * A predicate that picks list elements; {@link #DEFAULT} picks every element that is there.
 */
public final class Selector implements Callback<Object, Boolean> {
    public static final Selector DEFAULT = new Selector();

    @Override
    public final Boolean invoke(Object element) {
        return element != null;
    }
}
