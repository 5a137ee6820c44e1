// Stand-in for Coil's size types (obfuscated k3.a_2); a_3 is a size in pixels with its kind.
package k3;

public class a_2 {
    public static class a_3 {
        public final int px;
        public final int kind;

        public a_3(int px, int kind) {
            this.px = px;
            this.kind = kind;
        }
    }
}
