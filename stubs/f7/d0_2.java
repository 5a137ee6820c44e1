// Stand-in for an ExoPlayer class (obfuscated f7.d0_2).
package f7;

public class d0_2 {
}
