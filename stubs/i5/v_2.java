// Stand-in for an ExoPlayer class (obfuscated i5.v_2).
package i5;

public class v_2 {
}
