// Stand-in for an ExoPlayer class (obfuscated g7.f0_2).
package g7;

public class f0_2 {
}
