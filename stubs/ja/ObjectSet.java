// Stand-in for Kotlin's set builder as the crash-report SDK uses it (package ja): an ordered set
// kept as the keys of backing; EMPTY is the shared empty set.
package ja;

import java.util.AbstractSet;
import java.util.Iterator;

public class ObjectSet<E> extends AbstractSet<E> {
    public static final ObjectSet EMPTY = new ObjectSet<>();

    public final ObjectMap<E, Boolean> backing = new ObjectMap<>();

    @Override
    public boolean add(E element) {
        return backing.put(element, Boolean.TRUE) == null;
    }

    @Override
    public Iterator<E> iterator() {
        return backing.keySet().iterator();
    }

    @Override
    public int size() {
        return backing.size();
    }
}
