package app.core2;

/**
 * Per-thread value created on first access in each thread by calling the factory.
 */
public final class LazyThreadLocal<T> {
    public final ua.a_2<T> factory;
    public final ThreadLocal<T> perThreadValue;

    public LazyThreadLocal(ua.a_2<? extends T> action) {
        this.factory = (ua.a_2<T>) action;
        this.perThreadValue = new ThreadLocal<T>() {
            @Override // java.lang.ThreadLocal
            public final T initialValue() {
                return LazyThreadLocal.this.factory.b();
            }
        };
    }
}
