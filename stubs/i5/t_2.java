// Stand-in for an ExoPlayer class (obfuscated i5.t_2).
package i5;

public class t_2 {
}
