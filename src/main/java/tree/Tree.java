package tree;

/**
 * An immutable set of entries indexed by key, built up from the left: Empty, a single Entry, or a
 * Branch of a tree and one more entry. find looks an entry up by key; getChild gives the tree
 * without that key's entry.
 */
public interface Tree {

    <E extends Entry> E find(Key<E> key);

    Tree getChild(Key<?> key);

    /** The key of one kind of entry. */
    interface Key<E extends Entry> {
    }

    /** A tree of one entry. */
    interface Entry extends Tree {
        Key<?> getKey();

        @Override
        @SuppressWarnings("unchecked")
        default <E extends Entry> E find(Key<E> key) {
            return getKey().equals(key) ? (E) this : null;
        }

        @Override
        default Tree getChild(Key<?> key) {
            return getKey().equals(key) ? Empty.EMPTY : this;
        }
    }
}
