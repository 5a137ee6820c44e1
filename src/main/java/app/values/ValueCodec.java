package app.values;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.msgpack.core.MessageUnpacker;
import org.msgpack.value.Value;

/**
 * Reads the value of a snapshot entry. The snapshot's format byte names how values are written;
 * the one form known here is a plain msgpack value, which is read for every format.
 */
public final class ValueCodec {

    public static Value read(MessageUnpacker input, byte format) {
        try {
            return input.unpackValue();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
