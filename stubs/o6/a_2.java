// Stand-in for an ExoPlayer class (obfuscated o6.a_2).
package o6;

public class a_2 {
}
