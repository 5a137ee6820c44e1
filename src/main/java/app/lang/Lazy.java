package app.lang;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

/**
 * A value computed once, on first use, by its initializer. The first call to getValue() runs it
 * under a lock; later calls return the stored result. A holder made with the no-argument
 * constructor gets its initializer set by the caller; value holds Uninitialized.INSTANCE until
 * the first use.
 */
public final class Lazy<T> implements kotlin.Lazy<T>, base.LazyEntry<T>, Serializable, clock.TimeSync<T> {
    private static final Object UNSET = Uninitialized.INSTANCE;

    public Function0<? extends T> initializer;
    public volatile Object value = UNSET;

    public Lazy() {
    }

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

    /** The marker of a value not computed yet. */
    public static final class Uninitialized implements Serializable {
        public static final Uninitialized INSTANCE = new Uninitialized();

        private Uninitialized() {
        }
    }
}
