// Stand-in for an ExoPlayer ID3 frame type (obfuscated t4.e_2).
package t4;

public class e_2 extends n7.f_2 {
}
