// Stand-in for Coil's GIF decoder (obfuscated x2.o_2); a_2 is its factory.
package x2;

public class o_2 {
    public static class a_2 {
    }
}
