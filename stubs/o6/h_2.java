// Stand-in for an ExoPlayer class (obfuscated o6.h_2).
package o6;

public class h_2 {
}
