package app.refs;

import java.io.Serializable;

/**
 * A mutable int shared between a method and the callbacks that it creates: a retry budget, a
 * running count or total, or a version read ahead of a list. Starts at 0.
 */
public final class RequestOptions implements Serializable {
    public int count;

    @Override
    public String toString() {
        return String.valueOf(count);
    }
}
