// Stand-in for an ExoPlayer class (obfuscated i6.h0_2).
package i6;

public class h0_2 {
}
