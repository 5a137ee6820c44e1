package app.collections;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

/** The shared empty, read-only map. */
public final class EmptyMaps extends AbstractMap implements Serializable {
    public static final EmptyMaps INSTANCE = new EmptyMaps();
    public static final EmptyMaps EMPTY = INSTANCE;
    public static final EmptyMaps e = INSTANCE;

    private EmptyMaps() {
    }

    @Override
    public Set<Map.Entry> entrySet() {
        return (Set) EmptySets.INSTANCE;
    }

    private Object readResolve() {
        return INSTANCE;
    }
}
