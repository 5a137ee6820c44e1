// Stand-in for an ExoPlayer class (obfuscated f7.i).
package f7;

public class i {
    public static class a_2 {
    }
}
