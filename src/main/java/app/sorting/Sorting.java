package app.sorting;

import java.util.Comparator;

/**
 * Orders of text lists.
 */
public final class Sorting {
    private Sorting() {
    }

    /**
     * Longest first, then alphabetically: so that the longest of several matching suffixes
     * (" hd 50fps" before " hd") is tried first.
     */
    public static final class ItemComparator<T> implements Comparator<T> {
        @Override
        public final int compare(T a, T b) {
            String left = String.valueOf(a);
            String right = String.valueOf(b);
            int byLength = Integer.compare(right.length(), left.length());
            return byLength != 0 ? byLength : left.compareTo(right);
        }
    }
}
