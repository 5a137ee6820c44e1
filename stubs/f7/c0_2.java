// Stand-in for an ExoPlayer class (obfuscated f7.c0_2).
package f7;

public class c0_2 {
}
