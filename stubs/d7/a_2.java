// Stand-in for an ExoPlayer class (obfuscated d7.a_2).
package d7;

public class a_2 {
    public static class b_2 {
    }
}
