package app.sorting;

import java.util.Comparator;

/**
 * Orders quality labels longest first ("hd 50 orig" before "orig"), then alphabetically, so that
 * a name's longest matching suffix is cut before the shorter ones that it ends with.
 */
public final class LabelComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        String a = String.valueOf(first);
        String b = String.valueOf(second);
        int byLength = Integer.compare(b.length(), a.length());
        return byLength != 0 ? byLength : a.compareTo(b);
    }
}
