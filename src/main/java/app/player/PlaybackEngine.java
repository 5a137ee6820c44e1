package app.player;

/**
 * The player core that a VOD controller seeks: the ExoPlayer stand-in implements it.
 */
public interface PlaybackEngine {
    void seekTo(long positionMs);
}
