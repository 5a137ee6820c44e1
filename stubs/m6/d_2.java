// Stand-in for an ExoPlayer class (obfuscated m6.d_2).
package m6;

public class d_2 {
}
