package app.engine;

/**
 * A playback error with its type: 0 the source, 1 a renderer, 2 unexpected. The ExoPlayer
 * stand-in's playback error (d5.m_2) is one.
 */
public class PlaybackException extends d5.u0_2 {
    public final int type;

    public PlaybackException(String message, Throwable cause, int code, int type) {
        super(message, cause, code);
        this.type = type;
    }
}
