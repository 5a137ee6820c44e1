package app.collections;

import java.util.Iterator;

/** Walks an iterator, giving each element with its index from 0. */
public final class IndexingIterator<T> implements Iterator<IndexedValue<T>> {
    public final Iterator<? extends T> iterator;
    private int index;

    public IndexingIterator(Iterator<? extends T> iterator) {
        this.iterator = iterator;
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public IndexedValue<T> next() {
        return new IndexedValue<>(index++, iterator.next());
    }
}
