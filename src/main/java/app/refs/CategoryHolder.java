package app.refs;

/**
 * A mutable reference to one value, shared between a method and the callbacks that it creates
 * (a parser's sinks fill it, the caller reads it afterwards). Starts out null.
 */
public final class CategoryHolder<T> {
    public T value;

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
