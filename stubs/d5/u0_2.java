// Stand-in for ExoPlayer's PlaybackException (obfuscated d5.u0_2): an error with a code.
package d5;

public class u0_2 extends Exception {
    public final int code;

    public u0_2(String message, Throwable cause, int code) {
        super(message, cause);
        this.code = code;
    }
}
