// Stand-in for ExoPlayer's internal playback thread (obfuscated d4.n_2); it plays nothing. e is
// the handler of its own thread: message 6 seeks to the position packed in arg1 (high) and arg2
// (low) milliseconds, message 4 stops. B is the pending seek target in ms and m the count of
// pending seeks; E the position, F the buffered position and D the duration, in microseconds
// (-1 unknown). While playing, the position advances with the clock.
package d4;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicInteger;

public class n_2 implements Handler.Callback {
    public volatile long B;
    public final AtomicInteger m = new AtomicInteger();
    public final Handler e;
    public volatile long E;
    public volatile long F = -1L;
    public volatile long D = -1L;
    private final m_2 owner;
    private final HandlerThread thread;
    private long playingSinceMs = -1L;

    public n_2(m_2 owner) {
        this.owner = owner;
        this.thread = new HandlerThread("player-internal");
        this.thread.start();
        this.e = new Handler(thread.getLooper(), this);
    }

    /** Starts or pauses the clock that moves the position on. */
    public synchronized void setPlaying(boolean playing) {
        long now = SystemClock.elapsedRealtime();
        if (playingSinceMs >= 0) {
            E += (now - playingSinceMs) * 1000L;
        }
        playingSinceMs = playing ? now : -1L;
    }

    public synchronized long positionUs() {
        if (playingSinceMs >= 0) {
            return E + (SystemClock.elapsedRealtime() - playingSinceMs) * 1000L;
        }
        return E;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 6: {
                long positionMs = ((long) message.arg1 << 32) | (message.arg2 & 0xFFFFFFFFL);
                synchronized (this) {
                    E = positionMs * 1000L;
                    if (playingSinceMs >= 0) {
                        playingSinceMs = SystemClock.elapsedRealtime();
                    }
                }
                m.decrementAndGet();
                return true;
            }
            case 4:
                setPlaying(false);
                owner.g = 1;
                owner.f = true;
                return true;
            default:
                return false;
        }
    }

    public void release() {
        thread.quitSafely();
    }
}
