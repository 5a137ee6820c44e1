/*
 * Shared executors for tracing work: a single-thread pool that runs tasks one at a time in
 * submission order, and a cached pool for concurrent tasks, each built by its holder through Lazy.
 */
package app.trace;

import app.lang.Lazy;

import java.util.concurrent.Executor;

public final class Executors2 {
    public static final Lazy cachedPool = new Lazy<>(CachedPoolHolder.INSTANCE);
    public static final Lazy singlePool = new Lazy<>(SinglePoolHolder.INSTANCE);

    public static void runOnSinglePool(Runnable runnable) {
        ((Executor) singlePool.getValue()).execute(runnable);
    }

    public static void runOnCachedPool(Runnable runnable) {
        ((Executor) cachedPool.getValue()).execute(runnable);
    }
}
