// Stand-in for an ExoPlayer class (obfuscated d5.x0_2).
package d5;

public class x0_2 {
    public static class b_2 {
    }
}
