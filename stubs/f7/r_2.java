// Stand-in for an ExoPlayer class (obfuscated f7.r_2).
package f7;

public class r_2 {
    public static class a_2 {
    }
}
