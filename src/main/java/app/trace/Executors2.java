package app.trace;

import ha.h_2;

import java.util.concurrent.Executor;

/**
 * Lazily created executors, built on first use.
 */
public final class Executors2 {
    public static final h_2 cachedPool = new h_2<>(CachedPoolHolder.INSTANCE);
    public static final h_2 singlePool = new h_2<>(SinglePoolHolder.INSTANCE);

    /**
     * Tasks on this pool run one at a time in submission order.
     */
    public static void runOnSinglePool(Runnable runnable) {
        ((Executor) singlePool.getValue()).execute(runnable);
    }

    public static void runOnCachedPool(Runnable runnable) {
        ((Executor) cachedPool.getValue()).execute(runnable);
    }
}
