// Stand-in for ExoPlayer's TrackGroupArray (obfuscated i6.h0_2): the count (e) and groups (j).
package i6;

public class h0_2 {
    public final int e;
    public final g0_2[] j;
    /** The same count and groups under their readable names. */
    public final int length;
    public final g0_2[] groups;

    public h0_2(g0_2... groups) {
        this.j = groups;
        this.e = groups.length;
        this.length = groups.length;
        this.groups = groups;
    }
}
