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

    /** Adds every element of items to collection; true when it changed. */
    public static boolean addAll(Collection collection, Iterable items) {
        boolean changed = false;
        for (Object item : items) {
            changed |= collection.add(item);
        }
        return changed;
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
