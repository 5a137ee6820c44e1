// Stand-in for ExoPlayer's UnrecognizedInputFormatException: no extractor reads the stream.
package app.source;

import java.io.IOException;

public class UnsupportedSourceException extends IOException {
    public UnsupportedSourceException(String message) {
        super(message);
    }
}
