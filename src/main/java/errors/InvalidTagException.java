package errors;

import org.tukaani.xz.UnsupportedOptionsException;

/** Stream flags that name an unknown check kind: the xz library's unsupported-options error. */
public class InvalidTagException extends UnsupportedOptionsException {

    public InvalidTagException() {
        super("Unsupported options in XZ Stream Header");
    }
}
