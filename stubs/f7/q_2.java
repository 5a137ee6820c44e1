// Stand-in for an ExoPlayer class (obfuscated f7.q_2).
package f7;

public class q_2 {
}
