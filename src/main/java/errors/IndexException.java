package errors;

import org.tukaani.xz.XZIOException;

/**
 * The error that the xz index copies raise when an index grows too big or reads wrong; it is the
 * xz library's own I/O error under the name that those copies use.
 */
public class IndexException extends XZIOException {

    public IndexException() {
        super();
    }

    public IndexException(String message) {
        super(message);
    }
}
