// Stand-in for an ExoPlayer class (obfuscated y5.d_2).
package y5;

public class d_2 {
}
