// Stand-in for ExoPlayer's MediaCodecAdapter (obfuscated y5.b_2).
package y5;

public interface b_2 {
}
