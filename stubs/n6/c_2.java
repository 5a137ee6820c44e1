// Stand-in for an ExoPlayer class (obfuscated n6.c_2).
package n6;

public class c_2 {
}
