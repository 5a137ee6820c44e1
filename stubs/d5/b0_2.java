// Stand-in for an ExoPlayer class (obfuscated d5.b0_2).
package d5;

public class b0_2 {
}
