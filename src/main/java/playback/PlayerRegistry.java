package playback;

import java.lang.ref.WeakReference;

import app.display.PlaybackState;

/**
 * The session of the player screen that was opened last, held weakly so that a closed screen is
 * not kept alive.
 */
public final class PlayerRegistry {
    public static WeakReference<PlaybackState> currentState;

    private PlayerRegistry() {
    }

    /** The open player's session, or null. */
    public static PlaybackState current() {
        WeakReference<PlaybackState> ref = currentState;
        return ref != null ? ref.get() : null;
    }
}
