// Stand-in for an ExoPlayer class (obfuscated s6.a_2).
package s6;

public class a_2 {
}
