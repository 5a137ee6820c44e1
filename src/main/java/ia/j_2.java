package ia;

import java.util.ArrayList;
import java.util.List;

import app.collections.ArrayUtils;

/** List builders and overflow errors under the letter names that callers use. */
public final class j_2 {
    private j_2() {
    }

    /** listOf */
    @SafeVarargs
    public static <T> List<T> z(T... items) {
        return ArrayUtils.listOf(items);
    }

    /** arrayListOf */
    @SafeVarargs
    public static <T> ArrayList<T> C(T... items) {
        return ArrayUtils.arrayListOf(items);
    }

    /** throwCountOverflow */
    public static void F() {
        ArrayUtils.throwCountOverflow();
    }

    /** throwIndexOverflow */
    public static void G() {
        ArrayUtils.throwIndexOverflow();
    }
}
