package ia;

import app.collections.ListUtils;

/** Capacity hint for a list built from an iterable. */
public final class k_2 {
    private k_2() {
    }

    /** The size of a collection, or 10 for another iterable. */
    public static int H(Iterable items) {
        return ListUtils.collectionSize(items);
    }
}
