// Stand-in for an ExoPlayer class (obfuscated d7.i).
package d7;

public class i {
    public static class a_2 {
    }
}
