/*
 * Names every thread it creates tracer-scheduler; SinglePoolHolder uses it for the single pool.
 */
package app.trace;

import java.util.concurrent.ThreadFactory;

public final class TraceThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable r) {
        return new Thread(r, "tracer-scheduler");
    }
}
