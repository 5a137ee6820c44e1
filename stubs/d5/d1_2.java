// Stand-in for an ExoPlayer class (obfuscated d5.d1_2).
package d5;

public class d1_2 {
}
