package collections;

import app.collections.ListUtils;

/** The collection-size rule of ListUtils under the name the channel lists call it by. */
public final class ChannelLists {
    private ChannelLists() {
    }

    /** The size of a collection, or 10 for any other iterable (a capacity guess). */
    public static int sizeOrDefault(Object items) {
        return ListUtils.collectionSize(items);
    }
}
