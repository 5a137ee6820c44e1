// Stand-in for ExoPlayer's codec lookup (obfuscated d4.y_2): only its failure b_2, raised when the
// device's decoders can't be listed.
package d4;

public final class y_2 {
    private y_2() {
    }

    public static class b_2 extends Exception {
        public b_2(Throwable cause) {
            super("Failed to query underlying media codecs", cause);
        }
    }
}
