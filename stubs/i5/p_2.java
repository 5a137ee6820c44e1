// Stand-in for an ExoPlayer class (obfuscated i5.p_2).
package i5;

public class p_2 {
    public static class a_2 {
    }
    public static class b_2 {
    }
}
