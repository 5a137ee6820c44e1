package ab;

import java.util.Iterator;

/**
 * An iterator of ints whose callers may test the public hasMore field instead of calling
 * hasNext(); app.ranges.IntRangeIterator is one.
 */
public abstract class NumberIterator implements Iterator<Integer> {
    public boolean hasMore;

    public abstract int nextInt();
}
