package app.ranges;

import java.util.Iterator;

/**
 * The ints from first towards last by step (step may be negative; last is included when the
 * steps reach it). A progression is empty when first is already past last.
 */
public class IntProgression implements Iterable<Integer> {
    public static final Companion Companion = new Companion();

    public final int first;
    public final int last;
    public final int step;
    /** The same values as first, last and step, under the names that some callers read. */
    public final int e;
    public final int j;
    public final int k;

    /** The ints from start to endInclusive by step; last is the final value that step reaches. */
    public IntProgression(int start, int endInclusive, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        this.first = this.e = start;
        this.last = this.j = lastElement(start, endInclusive, step);
        this.step = this.k = step;
    }

    /** The last value of start, start + step, ... that does not pass end. */
    static int lastElement(int start, int end, int step) {
        if (step > 0) {
            return start >= end ? end : end - (int) Math.floorMod((long) end - start, (long) step);
        }
        return start <= end ? end : end + (int) Math.floorMod((long) start - end, (long) -step);
    }

    public int getFirst() {
        return first;
    }

    public int getLast() {
        return last;
    }

    public int getStep() {
        return step;
    }

    public boolean isEmpty() {
        return step > 0 ? first > last : first < last;
    }

    public boolean contains(int value) {
        if (isEmpty()) {
            return false;
        }
        boolean inside = step > 0 ? value >= first && value <= last : value <= first && value >= last;
        return inside && (value - first) % step == 0;
    }

    @Override
    public IntRangeIterator iterator() {
        return new IntRangeIterator(first, last, step);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof IntProgression)) {
            return false;
        }
        IntProgression p = (IntProgression) other;
        return isEmpty() && p.isEmpty() || first == p.first && last == p.last && step == p.step;
    }

    @Override
    public int hashCode() {
        return isEmpty() ? -1 : 31 * (31 * first + last) + step;
    }

    @Override
    public String toString() {
        return step > 0 ? first + ".." + last + " step " + step : first + " downTo " + last + " step " + -step;
    }

    /** Builds progressions from their bounds. */
    public static final class Companion {
        private Companion() {
        }

        public IntProgression fromClosedRange(int start, int endInclusive, int step) {
            return new IntProgression(start, endInclusive, step);
        }
    }
}
