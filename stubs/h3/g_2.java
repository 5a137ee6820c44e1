// Stand-in for Coil's Size (obfuscated h3.g_2): width (a) and height (b); c is the original size.
package h3;

public class g_2 {
    public static final g_2 c = new g_2(new a_2(-1), new a_2(-1));

    public final a_2 a;
    public final a_2 b;

    public g_2(a_2 width, a_2 height) {
        this.a = width;
        this.b = height;
    }
}
