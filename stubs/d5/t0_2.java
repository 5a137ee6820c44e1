// Stand-in for ExoPlayer's ParserException (obfuscated d5.t0_2).
package d5;

public class t0_2 extends app.engine.ManifestParseException {
    public t0_2(String message) {
        super(message);
    }
}
