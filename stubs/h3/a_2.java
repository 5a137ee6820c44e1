// Stand-in for Coil's Dimension (obfuscated h3.a_2): a size in pixels, or undefined (px -1).
package h3;

public class a_2 {
    public final int px;

    public a_2(int px) {
        this.px = px;
    }
}
