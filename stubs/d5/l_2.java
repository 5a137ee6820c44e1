// Stand-in for an ExoPlayer class (obfuscated d5.l_2).
package d5;

public class l_2 {
}
