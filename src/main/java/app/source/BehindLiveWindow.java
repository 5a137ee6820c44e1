package app.source;

import java.io.IOException;

/**
 * Live playback fell behind the stream's window. The ExoPlayer stand-in's error for it (d4.a_2)
 * is one, so the engine restarts a live channel at its edge.
 */
public class BehindLiveWindow extends IOException {
    public BehindLiveWindow(String message) {
        super(message);
    }
}
