package app.queue;

/**
 * A queue of items to play one after the other.
 */
public final class PlaybackQueue {
    private PlaybackQueue() {
    }

    /** The place in a queue: the index of the item playing, -1 before the first. */
    public static final class Cursor {
        public int position = -1;
    }
}
