package app.core2;

/**
 * Per-thread value created on first access in each thread by calling the factory.
 */
public final class LazyThreadLocal<T> {
    public final kotlin.jvm.functions.Function0<T> factory;
    public final ThreadLocal<T> perThreadValue;

    public LazyThreadLocal(kotlin.jvm.functions.Function0<? extends T> action) {
        this.factory = (kotlin.jvm.functions.Function0<T>) action;
        this.perThreadValue = new ThreadLocal<T>() {
            @Override // java.lang.ThreadLocal
            public final T initialValue() {
                return LazyThreadLocal.this.factory.invoke();
            }
        };
    }
}
