// Stand-in for ExoPlayer's BasePlayer under the name that the app's engine uses: the base of the
// stand-in player (d5.e_2 extends it), seeking and the playing flag.
package app.engine;

public abstract class AbstractPlayer {
    public abstract void seekTo(long positionMs);

    public abstract boolean isPlaying();
}
