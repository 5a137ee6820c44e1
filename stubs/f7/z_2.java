// Stand-in for an ExoPlayer class (obfuscated f7.z_2).
package f7;

public class z_2 {
}
