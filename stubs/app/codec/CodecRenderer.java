// Stand-in for ExoPlayer's MediaCodecRenderer: its decoder initialization failure (the stream's
// mime type, the decoder tried, if any, and whether a secure decoder was needed).
package app.codec;

public class CodecRenderer {
    public static class DecoderException extends Exception {
        public final String mimeType;
        public final DecoderInfo codecInfo;
        public final boolean secureDecoderRequired;

        public DecoderException(String message, Throwable cause, String mimeType, boolean secureDecoderRequired, DecoderInfo codecInfo) {
            super(message, cause);
            this.mimeType = mimeType;
            this.secureDecoderRequired = secureDecoderRequired;
            this.codecInfo = codecInfo;
        }
    }
}
