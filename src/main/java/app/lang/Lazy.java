package app.lang;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

/**
 * A value computed once, on first use, by the initializer given to the constructor. The first
 * call to getValue() runs it under a lock; later calls return the stored result.
 */
public final class Lazy<T> implements kotlin.Lazy<T>, Serializable {
    private static final Object UNSET = new Object();

    private Function0<? extends T> initializer;
    private volatile Object value = UNSET;

    public Lazy(Function0<? extends T> initializer) {
        this.initializer = initializer;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T getValue() {
        Object v = value;
        if (v != UNSET) {
            return (T) v;
        }
        synchronized (this) {
            if (value == UNSET) {
                value = initializer.invoke();
                // The initializer is dropped once used, so what it holds can be freed.
                initializer = null;
            }
            return (T) value;
        }
    }

    @Override
    public boolean isInitialized() {
        return value != UNSET;
    }

    @Override
    public String toString() {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

    /** An object that creates the value of a lazy holder. */
    public interface Initializer {
        Object create();
    }
}
