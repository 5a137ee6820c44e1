// Stand-in for an ExoPlayer class (obfuscated g7.c_2).
package g7;

public class c_2 {
}
