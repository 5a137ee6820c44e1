// Stand-in for ExoPlayer's MediaCodecInfo: the decoder's name.
package app.codec;

public class DecoderInfo {
    public final String name;

    public DecoderInfo(String name) {
        this.name = name;
    }
}
