// Stand-in for an ExoPlayer class (obfuscated o6.b_2).
package o6;

public class b_2 {
}
