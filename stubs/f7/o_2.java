// Stand-in for an ExoPlayer class (obfuscated f7.o_2).
package f7;

public class o_2 {
    public static class a_2 {
    }
}
