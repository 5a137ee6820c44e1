// Stand-in for an ExoPlayer class (obfuscated j5.g_2).
package j5;

public class g_2 {
}
