/*
 * Checked I/O exception with the four usual constructors, so callers can catch it as an
 * IOException.
 */
package app.media.codec;

import java.io.IOException;

public class CodecException extends IOException {

    public CodecException() {
    }

    public CodecException(String message) {
        super(message);
    }

    public CodecException(String message, Throwable cause) {
        super(message, cause);
    }

    public CodecException(Throwable cause) {
        super(cause);
    }
}
