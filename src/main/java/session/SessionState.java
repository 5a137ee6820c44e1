package session;

import java.util.ArrayList;
import java.util.List;

import sink.ResultSink;

/**
 * A remote playback session's state: the current and previous items, the queue, position and
 * status, the listeners told of a reset, and the one result sink waiting for an answer.
 */
public class SessionState {
    public final Object lock = new Object();
    public final List<SessionListener> listeners = new ArrayList<>();
    public final List<Object> queue = new ArrayList<>();
    public ResultSink pendingSink;
    public int currentIndex = -1;
    public int previousIndex = -1;
    public Object currentItem;
    public Object previousItem;
    public double position;
    public boolean playing;
    public Object lastError;
    public int status;
    public Object handle;
    public boolean open;
    public int changeCount;

    /** Throws when the session is not open. */
    public void ensureOpen() {
        if (!open) {
            throw new IllegalStateException("Not connected to a session");
        }
    }

    public void clearQueue() {
        queue.clear();
    }

    /** Counts a change of state for those that poll it. */
    public void notifyChanged() {
        changeCount++;
    }

    /** Takes handle as the session's handle again after a reset. */
    public void restore(Object handle) {
        this.handle = handle;
    }
}
