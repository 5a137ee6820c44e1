package app.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashSet;

/**
 * Size hints for new collections, and a few list operations that callers reach through this
 * name; those run the rules of ListUtils.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The size of a collection, or 10 for another iterable: the capacity to give a new list. */
    public static int sizeOrDefault(Object items) {
        return ListUtils.collectionSize(items);
    }

    public static int sizeOf(Object items) {
        return ListUtils.collectionSize(items);
    }

    public static int collectionSize(Object items) {
        return ListUtils.collectionSize(items);
    }

    public static int collectionSizeOrDefault(Object items) {
        return ListUtils.collectionSize(items);
    }

    public static int size(Object items) {
        return ListUtils.collectionSize(items);
    }

    public static int sizeHint(Object items) {
        return ListUtils.collectionSize(items);
    }

    public static int capacityOf(Object items) {
        return ListUtils.collectionSize(items);
    }

    public static int copyOf(Object items) {
        return ListUtils.collectionSize(items);
    }

    /** Adds every element of items (an Iterable or a Kotlin Sequence) to collection; true when it changed. */
    public static boolean addAll(Collection collection, Object items) {
        java.util.Iterator it = items instanceof Iterable ? ((Iterable) items).iterator()
                : ((kotlin.sequences.Sequence) items).iterator();
        boolean changed = false;
        while (it.hasNext()) {
            changed |= collection.add(it.next());
        }
        return changed;
    }


    /** Sorts list in place in natural order. */
    public static void sort(java.util.List list) {
        java.util.Collections.sort(list);
    }

    /** Sorts list in place with comparator. */
    public static void sort(java.util.List list, Comparator comparator) {
        list.sort(comparator);
    }

    public static void sortInPlace(java.util.List list, Comparator comparator) {
        list.sort(comparator);
    }

    /** Sorts list in place with comparator. */
    public static void sortWith(java.util.List list, Comparator comparator) {
        list.sort(comparator);
    }

    public static <T> T first(Object items) {
        return ListUtils.first(items);
    }

    public static <T> T firstOrNull(Object items) {
        return ListUtils.firstOrNull(items);
    }

    public static <T> ArrayList<T> toList(Iterable<? extends T> items) {
        return ListUtils.toList(items);
    }

    public static <T> LinkedHashSet<T> toSet(Iterable<? extends T> items) {
        return ListUtils.toSet(items);
    }

    public static <T> LinkedHashSet<T> toMutableSet(Iterable<? extends T> items) {
        return ListUtils.toSet(items);
    }

    public static <T> ArrayList<T> take(Iterable<? extends T> items, int count) {
        return ListUtils.take(items, count);
    }

    public static <T> ArrayList<T> sortedWith(Iterable<? extends T> items, Comparator comparator) {
        return ListUtils.sortedWith(items, comparator);
    }

    public static boolean contains(Object items, Object element) {
        return ListUtils.contains(items, element);
    }

    public static ArrayList chunked(Object items, int size) {
        return ListUtils.chunked(items, size);
    }
}
