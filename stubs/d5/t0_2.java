// Stand-in for an ExoPlayer class (obfuscated d5.t0_2).
package d5;

public class t0_2 {
}
