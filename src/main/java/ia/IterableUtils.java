package ia;

import app.collections.ListUtils;

/** The collection-size rule of ListUtils under the name the option maps call it by. */
public final class IterableUtils {
    private IterableUtils() {
    }

    /** The size of a collection, or 10 for any other iterable (a capacity guess). */
    public static int sizeOrDefault(Object items) {
        return ListUtils.collectionSize(items);
    }
}
