// Stand-in for an ExoPlayer class (obfuscated f7.l_2).
package f7;

public class l_2 {
}
