// Stand-in for an ExoPlayer class (obfuscated y5.c_2).
package y5;

public class c_2 {
}
