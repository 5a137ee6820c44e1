// Stand-in for an ExoPlayer class (obfuscated v4.b_2).
package v4;

public class b_2 {
}
