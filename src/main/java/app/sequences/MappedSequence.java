package app.sequences;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/** The results of a mapper applied to each element of a source, computed as iterated. */
public final class MappedSequence<T, R> implements Sequence<R>, Iterable<R> {
    private final Object source;
    private final Function1 mapper;

    /** source is an Iterable or a Kotlin Sequence. */
    public MappedSequence(Object source, Function1 mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public Iterator<R> iterator() {
        Iterator<?> it = Sequences.iteratorOf(source);
        return new Iterator<R>() {
            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public R next() {
                return (R) mapper.invoke(it.next());
            }
        };
    }
}
