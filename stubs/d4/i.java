// Stand-in for ExoPlayer's playback exception (obfuscated d4.i): wraps what a renderer or source
// failed with.
package d4;

public class i extends Exception {
    public i(Throwable cause) {
        super(cause);
    }

    public i(String message) {
        super(message);
    }
}
