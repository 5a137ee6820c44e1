package app.collections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function1;

/** Lists made from arrays, and array lookups. */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** A new, growable list with the elements of the array that are not null. */
    @SafeVarargs
    public static <T> ArrayList<T> toList(T... items) {
        return filterNotNull(items);
    }

    /** A new, growable list with the elements of the array, nulls kept in their places. */
    @SafeVarargs
    public static <T> ArrayList<T> toArrayList(T... items) {
        ArrayList<T> list = new ArrayList<>(items.length);
        Collections.addAll(list, items);
        return list;
    }

    @SafeVarargs
    public static <T> ArrayList<T> arrayListOf(T... items) {
        return toArrayList(items);
    }

    @SafeVarargs
    public static <T> List<T> asList(T... items) {
        return Arrays.asList(items);
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        return Arrays.asList(items);
    }

    /** The non-null elements, in order. */
    @SafeVarargs
    public static <T> ArrayList<T> filterNotNull(T... items) {
        ArrayList<T> list = new ArrayList<>();
        for (T item : items) {
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    @SafeVarargs
    public static <T> ArrayList<T> listOfNotNull(T... items) {
        return filterNotNull(items);
    }

    public static boolean contains(Object[] items, Object element) {
        return indexOf(items, element) >= 0;
    }

    public static boolean contains(int[] items, int element) {
        for (int item : items) {
            if (item == element) {
                return true;
            }
        }
        return false;
    }

    public static boolean containsInt(int[] items, int element) {
        return contains(items, element);
    }

    public static int indexOf(Object[] items, Object element) {
        for (int i = 0; i < items.length; i++) {
            if (element == null ? items[i] == null : element.equals(items[i])) {
                return i;
            }
        }
        return -1;
    }

    public static int lastIndex(List<?> items) {
        return items.size() - 1;
    }

    public static int lastIndex(Object[] items) {
        return items.length - 1;
    }

    /** The bytes joined with separator, each through transform. */
    public static String joinToString(byte[] items, CharSequence separator, Function1 transform) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append((CharSequence) transform.invoke(items[i]));
        }
        return sb.toString();
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static void throwCountOverflow() {
        throw new ArithmeticException("Count overflow has happened.");
    }
}
