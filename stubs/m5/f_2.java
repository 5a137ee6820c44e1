// Stand-in for an ExoPlayer class (obfuscated m5.f_2).
package m5;

public class f_2 {
}
