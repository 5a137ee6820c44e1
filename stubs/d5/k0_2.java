// Stand-in for an ExoPlayer class (obfuscated d5.k0_2).
package d5;

public class k0_2 {
}
