// Stand-in for an ExoPlayer class (obfuscated y5.b_2).
package y5;

public class b_2 {
}
