// Stand-in for an ExoPlayer class (obfuscated n6.h_2).
package n6;

public class h_2 {
}
