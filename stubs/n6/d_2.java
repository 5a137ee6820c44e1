// Stand-in for an ExoPlayer class (obfuscated n6.d_2).
package n6;

public class d_2 {
}
