// Stand-in for an ExoPlayer class (obfuscated d5.u0_2).
package d5;

public class u0_2 {
}
