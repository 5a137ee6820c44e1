// Stand-in for an ExoPlayer class (obfuscated d5.v_2).
package d5;

public class v_2 {
}
