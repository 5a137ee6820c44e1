/*
 * Adapts RefreshRateComparator, a two-argument function returning a Number, into a
 * java.util.Comparator for ListUtils.sorted; the int value of that Number is the comparison
 * result.
 */
package app.display;

import java.util.Comparator;

public final class ModeComparatorAdapter implements Comparator {
    public final RefreshRateComparator comparator;

    public ModeComparatorAdapter(RefreshRateComparator comparator) {
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object firstObj, Object secondObj) {
        Number result = (Number) comparator.invoke(firstObj, secondObj);
        return result.intValue();
    }
}
