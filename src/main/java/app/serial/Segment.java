/*
 * Holds a start/end pair that orders by start alone, so segments with equal starts compare as
 * equal whatever their ends.
 */
package app.serial;

public final class Segment implements Comparable {
    public int start;
    public int end;

    @Override
    public final int compareTo(Object o) {
        Segment other = (Segment) o;
        return this.start - other.start;
    }

    @Override
    public final String toString() {
        return "Segment{start=" + start +
                ", end=" + end + '}';
    }
}
