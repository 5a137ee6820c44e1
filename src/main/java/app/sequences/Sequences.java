package app.sequences;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/** Operations on lazy sequences; a source may be an Iterable or a Kotlin Sequence. */
public final class Sequences {
    private Sequences() {
    }

    static Iterator<?> iteratorOf(Object source) {
        return source instanceof Sequence ? ((Sequence<?>) source).iterator() : ((Iterable<?>) source).iterator();
    }

    public static <T> LazyIterable<T> asSequence(Iterable<T> items) {
        return new LazyIterable<>(items);
    }

    /** The elements for which predicate gives true. */
    public static <T> FilterSequence<T> filter(Object source, Function1 predicate) {
        return new FilterSequence<>(source, true, predicate);
    }

    /** The elements for which predicate gives false. */
    public static <T> FilterSequence<T> filterNot(Object source, Function1 predicate) {
        return new FilterSequence<>(source, false, predicate);
    }

    public static <T, R> MappedSequence<T, R> map(Object source, Function1 mapper) {
        return new MappedSequence<>(source, mapper);
    }

    /** The non-null results of mapper, in order. */
    public static <R> FilterSequence<R> mapNotNull(Object source, Function1 mapper) {
        return new FilterSequence<>(new MappedSequence<>(source, mapper), false, item -> item == null);
    }

    /** At most the first count elements, read lazily. */
    public static <T> Iterable<T> take(Object source, int count) {
        return () -> new Iterator<T>() {
            private final Iterator<?> it = iteratorOf(source);
            private int left = count;

            @Override
            public boolean hasNext() {
                return left > 0 && it.hasNext();
            }

            @Override
            public T next() {
                left--;
                return (T) it.next();
            }
        };
    }

    public static <T> ArrayList<T> toList(Object source) {
        ArrayList<T> list = new ArrayList<>();
        Iterator<?> it = iteratorOf(source);
        while (it.hasNext()) {
            list.add((T) it.next());
        }
        return list;
    }

    public static boolean contains(Object source, Object element) {
        Iterator<?> it = iteratorOf(source);
        while (it.hasNext()) {
            Object item = it.next();
            if (element == null ? item == null : element.equals(item)) {
                return true;
            }
        }
        return false;
    }
}
