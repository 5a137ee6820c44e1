// Stand-in for an ExoPlayer class (obfuscated i6.y_2).
package i6;

public class y_2 {
}
