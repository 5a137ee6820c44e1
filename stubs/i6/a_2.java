// Stand-in for an ExoPlayer class (obfuscated i6.a_2).
package i6;

public class a_2 {
}
