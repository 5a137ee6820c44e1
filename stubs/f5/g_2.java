// Stand-in for an ExoPlayer class (obfuscated f5.g_2).
package f5;

public class g_2 {
    public static class a_2 {
    }
}
