/*
 * A Runnable whose run never returns normally; every exception, checked ones from the sleep
 * included, leaves it unchanged through sneakyThrow.
 */
package app.channels;

import app.serial.StringUtils;

// Selector 0 fails at once; any other runs TaskScheduler.startUp, waits a random delay
// and then fails with LightweightNpe.
public final class StartupDelayTask implements Runnable {
    public final int getId;

    public StartupDelayTask(int getId) {
        this.getId = getId;
    }

    @Override
    public final void run() {
        try {
            switch (this.getId) {
                case 0:
                    throw null;
                default:
                    {
                        TaskScheduler.INSTANCE.getClass();
                        TaskScheduler.startUp();
                        kotlin.random.Random random = kotlin.random.Random.Default;
                        long l_ = StringUtils.randomBetween(StringUtils.secondsToMillis(1), StringUtils.secondsToMillis(10));
                        random.getClass();
                        // The sleep is a uniform value below a bound that
                        // StringUtils.randomBetween picks from the 1 s and 10 s limits.
                        Thread.sleep(kotlin.random.Random.Default.nextLong(l_));
                        throw new LightweightNpe();
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Erasure makes the cast to T a no-op, so the original throwable propagates with no wrapping
     * or throws clause; the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
