package app.sequences;

import java.util.Iterator;

import kotlin.sequences.Sequence;

/** A sequence over the elements of an iterable, read only when iterated. */
public final class LazyIterable<T> implements Sequence<T>, Iterable<T> {
    private final Iterable<T> source;

    public LazyIterable(Iterable<T> source) {
        this.source = source;
    }

    @Override
    public Iterator<T> iterator() {
        return source.iterator();
    }
}
