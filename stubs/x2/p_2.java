// Stand-in for Coil's animated image decoder (obfuscated x2.p_2); a_2 is its factory.
package x2;

public class p_2 {
    public static class a_2 {
    }
}
