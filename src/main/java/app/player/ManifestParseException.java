package app.player;

/**
 * A codec configuration record that could not be parsed: an app.engine.ManifestParseException,
 * made with its cause.
 */
public class ManifestParseException extends app.engine.ManifestParseException {
    public ManifestParseException(String message, Throwable cause) {
        super(message);
        initCause(cause);
    }

    public static ManifestParseException create(String message, Throwable cause) {
        return new ManifestParseException(message, cause);
    }
}
