// Stand-in for an ExoPlayer class (obfuscated i6.g0_2).
package i6;

public class g0_2 {
}
