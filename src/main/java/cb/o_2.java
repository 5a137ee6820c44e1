package cb;

import java.util.ArrayList;

import app.sequences.FilterSequence;
import app.sequences.Sequences;
import kotlin.jvm.functions.Function1;

/** Sequence operations under the letter names that callers use; the rules are those of Sequences. */
public final class o_2 {
    private o_2() {
    }

    /** filter */
    public static <T> FilterSequence<T> S(Object source, Function1 predicate) {
        return Sequences.filter(source, predicate);
    }

    /** mapNotNull */
    public static <R> FilterSequence<R> U(Object source, Function1 mapper) {
        return Sequences.mapNotNull(source, mapper);
    }

    /** take */
    public static <T> Iterable<T> V(Object source, int count) {
        return Sequences.take(source, count);
    }

    /** toList */
    public static <T> ArrayList<T> W(Object source) {
        return Sequences.toList(source);
    }

    /** contains */
    public static boolean R(Object source, Object element) {
        return Sequences.contains(source, element);
    }
}
