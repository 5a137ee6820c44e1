// Stand-in for ExoPlayer's DecoderInitializationException (obfuscated y5.c_2): the decoder's name
// (e), or null when none was found.
package y5;

public class c_2 extends Exception {
    public final String e;

    public c_2(String message, Throwable cause, String decoderName) {
        super(message, cause);
        this.e = decoderName;
    }
}
