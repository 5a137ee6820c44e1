// Stand-in for an ExoPlayer ID3 frame type (obfuscated t4.c_2).
package t4;

public class c_2 extends n7.f_2 {
}
