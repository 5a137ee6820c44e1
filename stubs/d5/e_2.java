// Stand-in for an ExoPlayer class (obfuscated d5.e_2).
package d5;

public class e_2 {
}
