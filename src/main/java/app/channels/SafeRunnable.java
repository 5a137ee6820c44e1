/*
 * Has two modes. Mode 0 runs the wrapped Runnable only while the application's attached flag is
 * false, logging every exception except InterruptedException. Any other mode sets a PlaybackQueue
 * cursor's position to -1. TaskScheduler2.schedule wraps each task it schedules in mode 0.
 */
package app.channels;

import app.playback.EventLog;
import app.queue.PlaybackQueue;
import studio.daldefen.ottnavigator.BaseApplication;

public final class SafeRunnable implements Runnable
{
    public final int mode;
    public final Object target;

    public SafeRunnable(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                Runnable runnable = (Runnable) target;
                try {
                    // The flag is checked on every run, so a repeating task skips runs while
                    // attached and resumes when the flag clears.
                    if (!BaseApplication.AppAccess.get().attached) {
                        runnable.run();
                    }
                } catch (Exception e2) {
                    // interruptions are ignored, anything else is logged
                    if (!(e2 instanceof InterruptedException)) {
                        EventLog.logException(e2);
                    }
                }
                return;
            }
            default:
                ((PlaybackQueue.Cursor) target).position = -1;
                return;
        }
    }
}
