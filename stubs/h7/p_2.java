// Stand-in for ExoPlayer's VideoSize (obfuscated h7.p_2): width (a), height (b), pixel ratio (d).
package h7;

public class p_2 {
    public final int a;
    public final int b;
    public final float d;

    public p_2(int width, int height, float pixelWidthHeightRatio) {
        this.a = width;
        this.b = height;
        this.d = pixelWidthHeightRatio;
    }
}
