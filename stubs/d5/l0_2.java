// Stand-in for an ExoPlayer class (obfuscated d5.l0_2).
package d5;

public class l0_2 {
}
