package app.source;

/**
 * Holds a media source that is let go of off the player's thread.
 */
public interface SourceHolder {
    void release();
}
