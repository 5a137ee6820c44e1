/*
 * Orders Pairs by their Integer second value in descending order, by passing the two values to
 * nullSafeCompare in swapped order.
 */
package app.ui.actions;

import app.util2.MiscUtils;
import app.lang.Pair;

import java.util.Comparator;

public final class MatchCountComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return MiscUtils.nullSafeCompare((Integer) ((Pair) obj2).second, (Integer) ((Pair) obj).second);
    }
}
