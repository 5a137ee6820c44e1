package app.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Random;
import java.util.Set;

import kotlin.jvm.functions.Function1;

/**
 * List and iterable helpers: copies, sorting, joining, slicing and lookups. Results are new lists;
 * the arguments are left unchanged.
 */
public final class ListUtils {
    private ListUtils() {
    }

    /** A new list with the elements of an iterable or an array. */
    public static <T> ArrayList<T> toList(Iterable<? extends T> items) {
        return toList((Object) items);
    }

    public static <T> ArrayList<T> toList(T[] items) {
        return toList((Object) items);
    }

    static ArrayList toList(Object items) {
        ArrayList list = new ArrayList();
        if (items instanceof Object[]) {
            Collections.addAll(list, (Object[]) items);
        } else if (items instanceof Collection) {
            list.addAll((Collection) items);
        } else if (items != null) {
            for (Object item : (Iterable) items) {
                list.add(item);
            }
        }
        return list;
    }

    public static <T> ArrayList<T> toMutableList(Iterable<? extends T> items) {
        return toList(items);
    }

    public static <T> ArrayList<T> toArrayList(Iterable<? extends T> items) {
        return toList(items);
    }

    public static <T> ArrayList<T> copy(Iterable<? extends T> items) {
        return toList(items);
    }

    public static <T> ArrayList<T> copyOf(Iterable<? extends T> items) {
        return toList(items);
    }

    public static <T> ArrayList<T> copyToList(Iterable<? extends T> items) {
        return toList(items);
    }

    public static Collection toCollection(Object items) {
        return items instanceof Collection ? (Collection) items : toList(items);
    }

    public static Collection asCollection(Object items) {
        return toCollection(items);
    }

    /** The elements in order, without repeats. */
    public static <T> LinkedHashSet<T> toSet(Iterable<? extends T> items) {
        return new LinkedHashSet(toList((Object) items));
    }

    public static <T> LinkedHashSet<T> toMutableSet(Iterable<? extends T> items) {
        return toSet(items);
    }

    public static <T> ArrayList<T> distinct(Iterable<? extends T> items) {
        return new ArrayList(toSet(items));
    }

    public static <T> ArrayList<T> distinctList(Iterable<? extends T> items) {
        return distinct(items);
    }

    /** A sorted copy; equal elements keep their order. */
    public static <T> ArrayList<T> sortedWith(Iterable<? extends T> items, Comparator comparator) {
        ArrayList list = toList((Object) items);
        list.sort(comparator);
        return list;
    }

    public static <T> ArrayList<T> sorted(Iterable<? extends T> items, Comparator comparator) {
        return sortedWith(items, comparator);
    }

    public static <T> ArrayList<T> sortedCopy(Iterable<? extends T> items, Comparator comparator) {
        return sortedWith(items, comparator);
    }

    public static <T> ArrayList<T> sortedBy(Iterable<? extends T> items, Comparator comparator) {
        return sortedWith(items, comparator);
    }

    /** A copy in natural order. */
    public static <T> ArrayList<T> sorted(Iterable<? extends T> items) {
        return sortedWith(items, null);
    }

    public static <T> ArrayList<T> reversed(Iterable<? extends T> items) {
        ArrayList list = toList((Object) items);
        Collections.reverse(list);
        return list;
    }

    /** The last count elements, last first. */
    public static <T> ArrayList<T> reversed(int count, Iterable<? extends T> items) {
        ArrayList<T> list = toList(items);
        return reversed(drop(list.size() - count, list));
    }

    /**
     * Joins the elements into one string. Bits of mask pick defaults: 1 separator ", ", 2 no
     * prefix, 4 no postfix, 32 no transform. Without a transform, text is appended as is and other
     * values through String.valueOf.
     */
    public static String joinToString(Object items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        if ((mask & 1) != 0) {
            separator = ", ";
        }
        if ((mask & 2) != 0) {
            prefix = "";
        }
        if ((mask & 4) != 0) {
            postfix = "";
        }
        if ((mask & 32) != 0) {
            transform = null;
        }
        StringBuilder sb = new StringBuilder(prefix == null ? "" : prefix);
        int count = 0;
        for (Object item : toList(items)) {
            if (count++ > 0) {
                sb.append(separator);
            }
            if (transform != null) {
                sb.append((CharSequence) transform.invoke(item));
            } else if (item instanceof CharSequence) {
                sb.append((CharSequence) item);
            } else {
                sb.append(String.valueOf(item));
            }
        }
        return sb.append(postfix == null ? "" : postfix).toString();
    }

    public static String join(Object items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return joinToString(items, separator, prefix, postfix, transform, mask);
    }

    @SafeVarargs
    public static <T> java.util.List<T> of(T... items) {
        return java.util.Arrays.asList(items);
    }

    @SafeVarargs
    public static <T> java.util.List<T> asList(T... items) {
        return java.util.Arrays.asList(items);
    }

    @SafeVarargs
    public static <T> java.util.List<T> listOf(T... items) {
        return java.util.Arrays.asList(items);
    }

    public static <T> app.sequences.LazyIterable<T> asSequence(Iterable<T> items) {
        return new app.sequences.LazyIterable<>(items);
    }

    @SafeVarargs
    public static <T> app.sequences.LazyIterable<T> asSequence(T... items) {
        return new app.sequences.LazyIterable<>(java.util.Arrays.asList(items));
    }

    /** The elements joined with separator. */
    public static String join(Object items, CharSequence separator) {
        return joinToString(items, separator, null, null, null, 62);
    }

    /** The parts as one string. */
    public static String join(Object first, Object... rest) {
        return first + concat(rest);
    }

    /** The values joined with ", ". */
    public static String joinValues(Object items) {
        return joinToString(items, null, null, null, null, 63);
    }

    /** The parts as one string. */
    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    public static <T> T first(Object items) {
        Iterator it = toCollection(items).iterator();
        if (!it.hasNext()) {
            throw new NoSuchElementException("Collection is empty.");
        }
        return (T) it.next();
    }

    public static <T> T firstOrNull(Object items) {
        if (items == null) {
            return null;
        }
        Iterator it = toCollection(items).iterator();
        return it.hasNext() ? (T) it.next() : null;
    }

    /** The first element that the predicate accepts, or null. */
    public static <T> T firstOrNull(Object items, kotlin.jvm.functions.Function1 predicate) {
        if (items == null) {
            return null;
        }
        for (Object item : toCollection(items)) {
            if (Boolean.TRUE.equals(predicate.invoke(item))) {
                return (T) item;
            }
        }
        return null;
    }

    public static <T> T firstChild(List<? extends T> items) {
        return items == null || items.isEmpty() ? null : items.get(0);
    }

    public static <T> T firstItem(Object items) {
        return firstOrNull(items);
    }

    public static <T> T last(Object items) {
        List list = toList(items);
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return (T) list.get(list.size() - 1);
    }

    public static <T> T lastOrNull(List<? extends T> items) {
        return items == null || items.isEmpty() ? null : items.get(items.size() - 1);
    }

    /** The last request of a chain, tried when the others fail. */
    public static <T> T combine(List<? extends T> items) {
        return items.get(items.size() - 1);
    }

    /** The only element; fails when there are none or several. */
    public static <T> T single(Object items) {
        List list = toList(items);
        if (list.size() != 1) {
            throw new IllegalArgumentException(list.isEmpty() ? "List is empty." : "List has more than one element.");
        }
        return (T) list.get(0);
    }

    public static <T> T getOrNull(int index, List items) {
        return index >= 0 && index < items.size() ? (T) items.get(index) : null;
    }

    public static int indexOf(Object items, Object element) {
        return toList(items).indexOf(element);
    }

    public static boolean contains(Object items, Object element) {
        return toCollection(items).contains(element);
    }

    /** At most the first count elements. */
    public static <T> ArrayList<T> take(Iterable<? extends T> items, int count) {
        List list = toList((Object) items);
        return new ArrayList(list.subList(0, Math.max(0, Math.min(count, list.size()))));
    }

    public static <T> ArrayList<T> take(int count, Iterable<? extends T> items) {
        return take(items, count);
    }

    public static <T> ArrayList<T> limit(Iterable<? extends T> items, int count) {
        return take(items, count);
    }

    public static <T> ArrayList<T> limit(int count, Iterable<? extends T> items) {
        return take(items, count);
    }

    /** The elements after the first count. */
    public static <T> ArrayList<T> drop(int count, Iterable<? extends T> items) {
        List list = toList((Object) items);
        return new ArrayList(list.subList(Math.max(0, Math.min(count, list.size())), list.size()));
    }

    public static <T> ArrayList<T> takeFrom(int count, Iterable<? extends T> items) {
        return drop(count, items);
    }

    /** Both collections in one new list. */
    public static <T> ArrayList<T> plus(Collection<? extends T> items, Iterable<? extends T> more) {
        ArrayList list = new ArrayList(items);
        for (Object item : more) {
            list.add(item);
        }
        return list;
    }

    public static <T> ArrayList<T> plus(Collection<? extends T> items, T element) {
        ArrayList list = new ArrayList(items);
        list.add(element);
        return list;
    }

    public static <T> ArrayList<T> plusItem(Collection<? extends T> items, T element) {
        return plus(items, element);
    }

    /** A copy without the first occurrence of element. */
    public static <T> ArrayList<T> removeItem(Iterable<? extends T> items, Object element) {
        ArrayList list = toList((Object) items);
        list.remove(element);
        return list;
    }

    public static <T> ArrayList<T> filterNotNull(Iterable<? extends T> items) {
        ArrayList list = toList((Object) items);
        list.removeIf(item -> item == null);
        return list;
    }

    /** The elements for which the predicate gives true. */
    public static <T> ArrayList<T> filter(Iterable<? extends T> items, Function1 predicate) {
        ArrayList list = new ArrayList();
        for (Object item : toList((Object) items)) {
            if (Boolean.TRUE.equals(predicate.invoke(item))) {
                list.add(item);
            }
        }
        return list;
    }

    /** The elements in lists of size elements each; the last one may be shorter. */
    public static ArrayList chunked(Object items, int size) {
        List list = toList(items);
        ArrayList chunks = new ArrayList();
        for (int i = 0; i < list.size(); i += size) {
            chunks.add(new ArrayList(list.subList(i, Math.min(i + size, list.size()))));
        }
        return chunks;
    }

    public static int[] toIntArray(Collection<? extends Number> items) {
        int[] result = new int[items.size()];
        int i = 0;
        for (Number n : items) {
            result[i++] = n.intValue();
        }
        return result;
    }

    /** The size of a collection, or 10 for other iterables, as a capacity hint. */
    public static int collectionSize(Object items) {
        return items instanceof Collection ? ((Collection) items).size() : 10;
    }

    public static <T> T orEmpty(Object value, Object fallback) {
        return (T) (value != null ? value : fallback);
    }

    /** A random element drawn with random (a java.util.Random or a kotlin.random.Random). */
    public static <T> T randomOrNull(Collection items, Object random) {
        if (items.isEmpty()) {
            return null;
        }
        int index = random instanceof Random ? ((Random) random).nextInt(items.size())
                : ((kotlin.random.Random) random).nextInt(items.size());
        return (T) toList(items).get(index);
    }
}
