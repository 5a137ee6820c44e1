// Stand-in for an ExoPlayer class (obfuscated i5.w_2).
package i5;

public class w_2 {
}
