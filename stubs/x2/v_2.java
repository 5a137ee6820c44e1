// Stand-in for Coil's decoding step (obfuscated x2.v_2): the source (a), the options (b) and
// whether the intrinsic size is used (c); a_2 is its factory.
package x2;

public class v_2 {
    public final r_2 a;
    public final g3.k_2 b;
    public final boolean c;

    public v_2(r_2 source, g3.k_2 options, boolean useViewBoundsAsIntrinsicSize) {
        this.a = source;
        this.b = options;
        this.c = useViewBoundsAsIntrinsicSize;
    }

    public static class a_2 {
        public final int flags;

        public a_2(int flags) {
            this.flags = flags;
        }
    }
}
