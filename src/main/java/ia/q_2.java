package ia;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;

import app.collections.ListUtils;
import kotlin.jvm.functions.Function1;

/**
 * Iterable and list operations under the letter names that callers use; the rules are those of
 * app.collections.ListUtils.
 */
public final class q_2 {
    private q_2() {
    }

    /** joinToString: see ListUtils.joinToString for the mask bits. */
    public static String a0(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return ListUtils.joinToString(items, separator, prefix, postfix, transform, mask);
    }

    /** joinTo: appends the joined elements to out and returns it. */
    public static Appendable Z(Iterable items, Appendable out, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform) {
        try {
            out.append(ListUtils.joinToString(items, separator, prefix, postfix, transform, 0));
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        return out;
    }

    /** toList */
    public static <T> List<T> q0(Iterable<? extends T> items) {
        return ListUtils.toList(items);
    }

    /** toMutableList */
    public static <T> ArrayList<T> r0(Iterable<? extends T> items) {
        return ListUtils.toList(items);
    }

    /** toSet */
    public static <T> LinkedHashSet<T> t0(Iterable<? extends T> items) {
        return ListUtils.toSet(items);
    }

    /** distinct */
    public static <T> List<T> O(Iterable<? extends T> items) {
        return ListUtils.distinct(items);
    }

    /** sorted, natural order */
    public static <T> List<T> j0(Iterable<? extends T> items) {
        return ListUtils.sorted(items);
    }

    /** sortedWith */
    public static <T> List<T> k0(Iterable<? extends T> items, Comparator comparator) {
        return ListUtils.sortedWith(items, comparator);
    }

    /** reversed */
    public static <T> List<T> i0(Iterable<? extends T> items) {
        return ListUtils.reversed(items);
    }

    /** take */
    public static <T> List<T> l0(Iterable<? extends T> items, int count) {
        return ListUtils.take(items, count);
    }

    /** drop */
    public static <T> List<T> P(int count, Iterable<? extends T> items) {
        return ListUtils.drop(count, items);
    }

    /** takeLast: the last count elements. */
    public static <T> List<T> m0(int count, List<? extends T> items) {
        return ListUtils.drop(items.size() - count, items);
    }

    /** plus(Iterable) */
    public static <T> ArrayList<T> e0(Collection<? extends T> items, Iterable<? extends T> more) {
        return ListUtils.plus(items, more);
    }

    /** plus(element) */
    public static <T> ArrayList<T> f0(Collection<? extends T> items, T element) {
        return ListUtils.plus(items, element);
    }

    /** filterNotNull */
    public static <T> ArrayList<T> S(Iterable<? extends T> items) {
        return ListUtils.filterNotNull(items);
    }

    /** chunked */
    public static ArrayList M(Iterable items, int size) {
        return ListUtils.chunked(items, size);
    }

    /** contains */
    public static boolean N(Iterable items, Object element) {
        return ListUtils.contains(items, element);
    }

    /** first (iterable) */
    public static <T> T T(Iterable<? extends T> items) {
        return ListUtils.first(items);
    }

    /** first (list) */
    public static <T> T U(List<? extends T> items) {
        return ListUtils.first(items);
    }

    /** firstOrNull (list) */
    public static <T> T V(List<? extends T> items) {
        return ListUtils.firstOrNull(items);
    }

    /** firstOrNull (iterable) */
    public static <T> T W(Iterable<? extends T> items) {
        return ListUtils.firstOrNull(items);
    }

    /** last */
    public static <T> T b0(List<? extends T> items) {
        return ListUtils.last(items);
    }

    /** minOrNull */
    public static <T extends Comparable> T d0(Iterable<? extends T> items) {
        T min = null;
        for (T item : items) {
            if (min == null || item.compareTo(min) < 0) {
                min = item;
            }
        }
        return min;
    }

    /** random: fails on an empty collection. */
    public static <T> T g0(Collection<? extends T> items, Object random) {
        if (items.isEmpty()) {
            throw new NoSuchElementException("Collection is empty.");
        }
        return (T) ListUtils.randomOrNull(items, random);
    }

    /** randomOrNull */
    public static <T> T h0(Collection<? extends T> items, Object random) {
        return (T) ListUtils.randomOrNull(items, random);
    }

    /** toByteArray */
    public static byte[] n0(Collection<Byte> items) {
        byte[] result = new byte[items.size()];
        Iterator<Byte> it = items.iterator();
        for (int i = 0; i < result.length; i++) {
            result[i] = it.next();
        }
        return result;
    }
}
