// Stand-in for an ExoPlayer class (obfuscated h7.g_2).
package h7;

public class g_2 {
    public static class a_2 {
    }
}
