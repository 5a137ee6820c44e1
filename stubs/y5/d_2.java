// Stand-in for ExoPlayer's MediaCodecInfo (obfuscated y5.d_2): the codec's name (a).
package y5;

public class d_2 {
    public final String a;

    public d_2(String name) {
        this.a = name;
    }
}
