// Stand-in for an ExoPlayer class (obfuscated i5.h_2).
package i5;

public class h_2 {
}
