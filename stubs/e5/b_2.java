// Stand-in for an ExoPlayer class (obfuscated e5.b_2).
package e5;

public class b_2 {
    public static class a_2 {
    }
}
