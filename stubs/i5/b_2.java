// Stand-in for an ExoPlayer class (obfuscated i5.b_2).
package i5;

public class b_2 {
}
