/*
 * Names each new thread from "exec-" and the next value of a counter that starts at 1; the atomic
 * increment keeps numbers distinct when threads are created concurrently.
 */
package app.core2;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import player.StringFormat;

public final class NamedThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCounter = new AtomicInteger();

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, StringFormat.concat("exec-", this.threadCounter.incrementAndGet()));
    }
}
