// Stand-in for an ExoPlayer class (obfuscated v4.a_2).
package v4;

public class a_2 {
}
