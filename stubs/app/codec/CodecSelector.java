// Stand-in for ExoPlayer's MediaCodecUtil: the failure to query the device's decoders.
package app.codec;

public class CodecSelector {
    public static class DecoderQueryException extends Exception {
        public DecoderQueryException(Throwable cause) {
            super("Failed to query underlying media codecs", cause);
        }
    }
}
