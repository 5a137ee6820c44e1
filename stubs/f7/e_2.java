// Stand-in for an ExoPlayer class (obfuscated f7.e_2).
package f7;

public class e_2 {
}
