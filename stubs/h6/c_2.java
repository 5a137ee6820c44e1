// Stand-in for ExoPlayer's StreamKey (obfuscated h6.c_2).
package h6;

public class c_2 {
    public final int periodIndex;
    public final int groupIndex;
    public final int streamIndex;

    public c_2(int periodIndex, int groupIndex, int streamIndex) {
        this.periodIndex = periodIndex;
        this.groupIndex = groupIndex;
        this.streamIndex = streamIndex;
    }
}
