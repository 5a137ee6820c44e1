package ia;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.collections.CollectionUtils;

/** In-place operations on mutable collections. */
public final class n_2 {
    private n_2() {
    }

    /** addAll */
    public static boolean I(Collection collection, Iterable items) {
        return CollectionUtils.addAll(collection, items);
    }

    /** sort, natural order */
    public static void K(List list) {
        Collections.sort(list);
    }

    /** sortWith */
    public static void L(List list, Comparator comparator) {
        list.sort(comparator);
    }
}
