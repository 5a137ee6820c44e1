// Stand-in for an ExoPlayer class (obfuscated o6.c_2).
package o6;

public class c_2 {
}
