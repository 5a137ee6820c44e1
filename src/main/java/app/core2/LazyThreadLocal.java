/*
 * Gives each thread its own value from one factory: the ThreadLocal calls the factory the first
 * time a thread reads it and reuses that value afterward. local and threadLocal are the same
 * object as perThreadValue.
 */
package app.core2;

public final class LazyThreadLocal<T> {
    public final kotlin.jvm.functions.Function0<T> factory;
    public final ThreadLocal<T> perThreadValue;
    /** perThreadValue under the names that the time formatters read. */
    public final ThreadLocal<T> local;
    public final ThreadLocal<T> threadLocal;

    public LazyThreadLocal(kotlin.jvm.functions.Function0<? extends T> action) {
        this.factory = (kotlin.jvm.functions.Function0<T>) action;
        this.perThreadValue = new ThreadLocal<T>() {
            @Override // java.lang.ThreadLocal
            public final T initialValue() {
                // Called once per thread, on its first get when no set came before.
                return LazyThreadLocal.this.factory.invoke();
            }
        };
        this.local = this.perThreadValue;
        this.threadLocal = this.perThreadValue;
    }
}
