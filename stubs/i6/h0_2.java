// Stand-in for ExoPlayer's TrackGroupArray (obfuscated i6.h0_2): the count (e) and groups (j).
package i6;

public class h0_2 {
    public final int e;
    public final g0_2[] j;

    public h0_2(g0_2... groups) {
        this.j = groups;
        this.e = groups.length;
    }
}
