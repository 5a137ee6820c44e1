package video;

import media.MediaPlayerCore;

/** Hands a video renderer's events to the player core's listener. */
public class EventDispatcher {
    public final MediaPlayerCore.Listener listener;

    public EventDispatcher(MediaPlayerCore.Listener listener) {
        this.listener = listener;
    }
}
