// Stand-in for an ExoPlayer class (obfuscated d5.e1_2).
package d5;

public class e1_2 {
}
