package tree;

/** The tree with no entries. */
public final class Empty implements Tree {
    public static final Empty EMPTY = new Empty();

    private Empty() {
    }

    @Override
    public final <E extends Entry> E find(Key<E> key) {
        return null;
    }

    @Override
    public final Tree getChild(Key<?> key) {
        return this;
    }

    @Override
    public final String toString() {
        return "Empty";
    }
}
