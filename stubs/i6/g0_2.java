// Stand-in for ExoPlayer's TrackGroup (obfuscated i6.g0_2): the count (e) and formats (j).
package i6;

public class g0_2 {
    public final int e;
    public final d5.g0_2[] j;
    /** The count under its readable name. */
    public final int length;
    public final d5.g0_2[] formats;

    public g0_2(d5.g0_2... formats) {
        this.j = formats;
        this.e = formats.length;
        this.length = formats.length;
        this.formats = formats;
    }
}
