package app.sequences;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/**
 * The elements of a source for which the predicate gives sendWhen (true keeps matches, false
 * keeps the rest), tested one at a time as the sequence is iterated.
 */
public final class FilterSequence<T> implements Sequence<T>, Iterable<T> {
    public final Object source;
    public final boolean sendWhen;
    public final Function1 predicate;

    /** source is an Iterable or a Kotlin Sequence. */
    public FilterSequence(Object source, boolean sendWhen, Function1 predicate) {
        this.source = source;
        this.sendWhen = sendWhen;
        this.predicate = predicate;
    }

    @Override
    public FilterSequenceIterator<T> iterator() {
        return new FilterSequenceIterator<>(this);
    }

    /** Walks a FilterSequence, reading ahead one element to answer hasNext(). */
    public static final class FilterSequenceIterator<T> implements Iterator<T> {
        private final Iterator<?> it;
        private final FilterSequence<T> sequence;
        private int state = -1;
        private T nextItem;

        public FilterSequenceIterator(FilterSequence<T> sequence) {
            this.sequence = sequence;
            this.it = Sequences.iteratorOf(sequence.source);
        }

        private void calcNext() {
            while (it.hasNext()) {
                Object item = it.next();
                if (Boolean.valueOf(sequence.sendWhen).equals(sequence.predicate.invoke(item))) {
                    nextItem = (T) item;
                    state = 1;
                    return;
                }
            }
            state = 0;
        }

        @Override
        public boolean hasNext() {
            if (state == -1) {
                calcNext();
            }
            return state == 1;
        }

        @Override
        public T next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            T item = nextItem;
            nextItem = null;
            state = -1;
            return item;
        }
    }
}
