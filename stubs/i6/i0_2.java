// Stand-in for an ExoPlayer class (obfuscated i6.i0_2).
package i6;

public class i0_2 {
}
