// Stand-in for ExoPlayer's BasePlayer (obfuscated d5.e_2): the item being played and seeking.
package d5;

public abstract class e_2 implements x0_2 {
    /** seekTo(positionMs) in the current item. */
    public void p(long positionMs) {
        c(r(), positionMs);
    }

    /** getCurrentMediaItem. */
    public abstract k0_2 i();

    /** getCurrentMediaItemIndex. */
    public abstract int r();

    /** seekTo(itemIndex, positionMs). */
    public abstract void c(int itemIndex, long positionMs);
}
