// Stand-in for an ExoPlayer class (obfuscated g7.a_2).
package g7;

public class a_2 {
}
