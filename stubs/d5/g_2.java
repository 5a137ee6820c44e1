// Stand-in for an ExoPlayer class (obfuscated d5.g_2).
package d5;

public class g_2 {
}
