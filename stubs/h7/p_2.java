// Stand-in for an ExoPlayer class (obfuscated h7.p_2).
package h7;

public class p_2 {
}
