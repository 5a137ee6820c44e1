package compact;

import java.util.LinkedHashSet;

/**
 * A set that keeps its values in the order they were first added.
 */
public final class CompactSet<T> extends LinkedHashSet<T> {
    public CompactSet(int capacity) {
        super(capacity);
    }
}
