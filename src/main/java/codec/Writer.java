package codec;

import java.io.IOException;
import java.io.UncheckedIOException;
import org.msgpack.core.MessageBufferPacker;
import org.msgpack.core.MessagePack;

/**
 * The msgpack buffer packer under the write names that the cache payloads call. Each write packs one
 * msgpack value (writeRawByte writes a single token byte as it is); an I/O failure is rethrown
 * unchecked, since the payload writers declare none.
 */
public class Writer extends MessageBufferPacker {

    public Writer() {
        super(MessagePack.DEFAULT_PACKER_CONFIG);
    }

    public final void writeByte(byte value) {
        try {
            packByte(value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public final void writeShort(short value) {
        try {
            packShort(value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public final void writeInt(int value) {
        try {
            packInt(value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public final void writeString(String value) {
        try {
            packString(value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public final void writeNil() {
        try {
            packNil();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public final void writeArrayHeader(int size) {
        try {
            packArrayHeader(size);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public final void writeMapHeader(int size) {
        try {
            packMapHeader(size);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Writes one byte with no msgpack header, e.g. a ready boolean token. */
    public final void writeRawByte(byte value) {
        try {
            addPayload(new byte[]{value});
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
