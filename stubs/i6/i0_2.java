// Stand-in for ExoPlayer's UnrecognizedInputFormatException (obfuscated i6.i0_2).
package i6;

public class i0_2 extends d5.t0_2 {
    public i0_2(String message) {
        super(message);
    }
}
