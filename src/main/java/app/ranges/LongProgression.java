package app.ranges;

/** The longs from first towards last by step, last included when the steps reach it. */
public final class LongProgression implements Iterable<Long> {
    public final long first;
    public final long last;
    public final long step;

    public LongProgression(long start, long endInclusive) {
        this(start, endInclusive, 1L);
    }

    public LongProgression(long start, long endInclusive, long step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        this.first = start;
        this.last = step > 0
                ? (start >= endInclusive ? endInclusive : endInclusive - Math.floorMod(endInclusive - start, step))
                : (start <= endInclusive ? endInclusive : endInclusive + Math.floorMod(start - endInclusive, -step));
        this.step = step;
    }

    public boolean isEmpty() {
        return step > 0 ? first > last : first < last;
    }

    @Override
    public LongRangeIterator iterator() {
        return new LongRangeIterator(first, last, step);
    }

    @Override
    public String toString() {
        return first + ".." + last + " step " + step;
    }
}
