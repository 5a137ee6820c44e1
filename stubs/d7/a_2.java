// Stand-in for ExoPlayer's AdaptiveTrackSelection (obfuscated d7.a_2); b_2 is its Factory.
package d7;

public class a_2 {
    public static class b_2 {
    }
}
