// Stand-in for Coil's size helper (obfuscated l3.i): a dimension in pixels as a float, or null
// when undefined.
package l3;

public final class i {
    private i() {
    }

    public static Float a(Object dimension, Object scale) {
        if (dimension instanceof Number) {
            return ((Number) dimension).floatValue();
        }
        return null;
    }
}
