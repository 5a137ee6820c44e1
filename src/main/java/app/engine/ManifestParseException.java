package app.engine;

import java.io.IOException;

/**
 * A stream's manifest or media that could not be parsed. The ExoPlayer stand-in's parser error
 * (d5.t0_2) is one, so the engine can retry the stream as another source type.
 */
public class ManifestParseException extends IOException {
    public ManifestParseException(String message) {
        super(message);
    }
}
