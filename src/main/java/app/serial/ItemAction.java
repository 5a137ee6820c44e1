package app.serial;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** The shared background pool that serial executors hand their tasks to. */
public final class ItemAction {
    private static volatile Executor executor;

    private ItemAction() {
    }

    public static Executor getExecutor() {
        Executor pool = executor;
        if (pool == null) {
            synchronized (ItemAction.class) {
                pool = executor;
                if (pool == null) {
                    int threads = Math.max(2, Math.min(4, Runtime.getRuntime().availableProcessors()));
                    ThreadPoolExecutor created = new ThreadPoolExecutor(threads, threads, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
                    created.allowCoreThreadTimeOut(true);
                    executor = pool = created;
                }
            }
        }
        return pool;
    }
}
