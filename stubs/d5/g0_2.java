// Stand-in for an ExoPlayer class (obfuscated d5.g0_2).
package d5;

public class g0_2 {
}
