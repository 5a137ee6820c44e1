// Stand-in for an ExoPlayer class (obfuscated d5.j_2).
package d5;

public class j_2 {
}
