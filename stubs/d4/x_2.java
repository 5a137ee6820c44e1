// Stand-in for ExoPlayer's codec renderer (obfuscated d4.x_2): only its decoder-initialization
// failure a_2 (e the mime type, j whether a secure decoder was needed, k the decoder's name,
// l diagnostic text).
package d4;

public final class x_2 {
    private x_2() {
    }

    public static class a_2 extends Exception {
        public final String e;
        public final boolean j;
        public final String k;
        public final String l;

        public a_2(String mimeType, boolean secureDecoderRequired, String decoderName, String diagnosticInfo, Throwable cause) {
            super("Decoder init failed: " + decoderName + ", " + mimeType, cause);
            this.e = mimeType;
            this.j = secureDecoderRequired;
            this.k = decoderName;
            this.l = diagnosticInfo;
        }
    }
}
