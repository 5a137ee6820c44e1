package app.ranges;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks a LongProgression. Callers may test the public hasNext field instead of calling
 * hasNext(); both tell whether nextLong() has a value left.
 */
public final class LongRangeIterator implements Iterator<Long> {
    private final long step;
    private final long finalElement;
    private long next;
    public boolean hasNext;

    public LongRangeIterator(long first, long last, long step) {
        this.step = step;
        this.finalElement = last;
        this.hasNext = step > 0 ? first <= last : first >= last;
        this.next = hasNext ? first : last;
    }

    @Override
    public boolean hasNext() {
        return hasNext;
    }

    public long nextLong() {
        long value = next;
        if (value == finalElement) {
            if (!hasNext) {
                throw new NoSuchElementException();
            }
            hasNext = false;
        } else {
            next += step;
        }
        return value;
    }

    @Override
    public Long next() {
        return nextLong();
    }
}
