// Stand-in for an ExoPlayer class (obfuscated s6.b_2).
package s6;

public class b_2 {
}
