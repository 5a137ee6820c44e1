// Stand-in for ExoPlayer's DecoderException (obfuscated i4.b_2).
package i4;

public class b_2 extends Exception {
    public b_2(String message, Throwable cause) {
        super(message, cause);
    }
}
