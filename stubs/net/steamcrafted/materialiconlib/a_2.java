// Stand-in for net.steamcrafted.materialiconlib.MaterialDrawableBuilder (obfuscated a_2): only its
// icon names (b_2, IconValue) that the app's code names.
package net.steamcrafted.materialiconlib;

public final class a_2 {
    private a_2() {
    }

    /** IconValue: the icons that the code uses, under their short names. */
    public enum b_2 {
        w0, e1, F0
    }
}
