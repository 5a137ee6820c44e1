// Stand-in for an ExoPlayer class (obfuscated v4.f_2).
package v4;

public class f_2 {
}
