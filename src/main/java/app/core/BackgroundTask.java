/*
 * A Runnable whose behaviour is fixed by the constructor used. The no-argument form (mode 0)
 * sleeps for a random time between 2000 and 20000 milliseconds and then throws
 * FastNullPointerException, ending its thread. The loader form (mode 1) only calls
 * ProgrammeLoader.getLiveState(false). Whatever either path throws, checked or not, leaves run()
 * unchanged through sneakyThrow.
 */
package app.core;

import app.channels.ProgrammeLoader;
import app.ranges.LongProgression;
import app.util2.MiscUtils;

public final class BackgroundTask implements Runnable {
    public final int mode;

    public BackgroundTask() {
        mode = 0;
    }

    /**
     * The loader argument is not stored; only the mode is set.
     */
    public BackgroundTask(ProgrammeLoader loader) {
        mode = 1;
    }

    @Override
    public final void run() {
        try {
            switch (mode) {
                case 0:
                    // Waits a random delay, then ends the thread with an exception.
                    Thread.sleep(MiscUtils.randomIn(kotlin.random.Random.Default, new LongProgression(2000L, 20000L)));
                    throw new FastNullPointerException();
                default:
                    {
                        ProgrammeLoader.getLiveState(false);
                        return;
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets a checked exception such as InterruptedException from sleep
     * escape run() without wrapping; the RuntimeException return type only lets callers write
     * "throw", and no value is ever returned.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
