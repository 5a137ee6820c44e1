// Stand-in for an ExoPlayer class (obfuscated f7.u_2).
package f7;

public class u_2 {
}
