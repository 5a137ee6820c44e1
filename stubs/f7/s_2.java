// Stand-in for an ExoPlayer class (obfuscated f7.s_2).
package f7;

public class s_2 {
}
