// Stand-in for an ExoPlayer ID3 frame type (obfuscated t4.f_2).
package t4;

public class f_2 extends n7.f_2 {
}
