package ia;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.collections.ArrayUtils;

/** Array operations under the letter names that callers use; the rules are those of ArrayUtils. */
public final class i {
    private i() {
    }

    /** filterNotNull */
    @SafeVarargs
    public static <T> ArrayList<T> l0(T... items) {
        return ArrayUtils.filterNotNull(items);
    }

    /** toList */
    @SafeVarargs
    public static <T> List<T> q0(T... items) {
        return ArrayUtils.toList(items);
    }

    /** contains */
    public static boolean j0(int[] items, int element) {
        return ArrayUtils.contains(items, element);
    }

    /** contains */
    public static boolean k0(Object[] items, Object element) {
        return ArrayUtils.contains(items, element);
    }

    /** indexOf */
    public static int m0(Object[] items, Object element) {
        return ArrayUtils.indexOf(items, element);
    }

    /** copyOf */
    public static byte[] o0(byte[] items) {
        return Arrays.copyOf(items, items.length);
    }

    /** toList of an int array */
    public static List<Integer> p0(int[] items) {
        List<Integer> list = new ArrayList<>(items.length);
        for (int item : items) {
            list.add(item);
        }
        return list;
    }
}
