package cb;

import java.util.HashSet;
import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;

/** Walks a source iterator, skipping elements whose key (from keySelector) was already seen. */
public final class b_2<T, K> implements Iterator<T> {
    private final Iterator<? extends T> source;
    private final Function1<? super T, ? extends K> keySelector;
    private final HashSet<K> observed = new HashSet<>();
    private T nextItem;
    private boolean ready;

    public b_2(Iterator<? extends T> source, Function1<? super T, ? extends K> keySelector) {
        this.source = source;
        this.keySelector = keySelector;
    }

    @Override
    public boolean hasNext() {
        while (!ready && source.hasNext()) {
            T item = source.next();
            if (observed.add(keySelector.invoke(item))) {
                nextItem = item;
                ready = true;
            }
        }
        return ready;
    }

    @Override
    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        ready = false;
        T item = nextItem;
        nextItem = null;
        return item;
    }
}
