// Stand-in for an ExoPlayer class (obfuscated d5.v0_2).
package d5;

public class v0_2 {
}
