/*
 * Holds a single ExoPlaybackEngine in a final field set once.
 */
package app.media;

public final class PlayerRef {
    public final ExoPlaybackEngine player;

    public PlayerRef(ExoPlaybackEngine exoPlaybackEngine) {
        this.player = exoPlaybackEngine;
    }
}
