package app.sequences;

import java.util.Iterator;

import kotlin.sequences.Sequence;

/**
 * A sequence that may be iterated only once, such as the lines of a reader; a second iterator()
 * call fails instead of giving a partial result.
 */
public final class LineIterator<T> implements Sequence<T>, Iterable<T> {
    private Sequence<T> source;

    public LineIterator(Sequence<T> source) {
        this.source = source;
    }

    @Override
    public synchronized Iterator<T> iterator() {
        if (source == null) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
        Iterator<T> it = source.iterator();
        source = null;
        return it;
    }
}
