// Stand-in for ExoPlayer's BasePlayer (obfuscated d5.e_2): the item being played and seeking.
package d5;

public abstract class e_2 extends app.engine.AbstractPlayer implements x0_2 {
    /** seekTo(positionMs) in the current item. */
    public void p(long positionMs) {
        c(r(), positionMs);
    }

    @Override
    public void seekTo(long positionMs) {
        p(positionMs);
    }

    /** Nothing plays unless the player says so. */
    @Override
    public boolean isPlaying() {
        return false;
    }

        /** getCurrentMediaItem. */
    public abstract k0_2 i();

    /** getCurrentMediaItemIndex. */
    public abstract int r();

    /** seekTo(itemIndex, positionMs). */
    public abstract void c(int itemIndex, long positionMs);
}
