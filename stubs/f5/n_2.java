// Stand-in for an ExoPlayer class (obfuscated f5.n_2).
package f5;

public class n_2 {
}
