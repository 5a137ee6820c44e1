package codec;

import java.io.IOException;
import java.io.UncheckedIOException;
import org.msgpack.core.MessageBufferPacker;
import org.msgpack.core.MessagePack;

/**
 * The msgpack buffer packer under the write names that the cache payloads call. writeByte,
 * writeShort and writeInt put the number's raw big-endian bytes with no msgpack header (the
 * readers take them back with readPayload); strings, nil and headers are msgpack values, and
 * writeRawByte puts a ready token byte. An I/O failure is rethrown unchecked, since the payload
 * writers declare none.
 */
public class Writer extends MessageBufferPacker {

    public Writer() {
        super(MessagePack.DEFAULT_PACKER_CONFIG);
    }

    public final void writeByte(byte value) {
        try {
            writePayload(new byte[]{value});
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public final void writeShort(short value) {
        try {
            writePayload(new byte[]{(byte) (value >> 8), (byte) value});
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public final void writeInt(int value) {
        try {
            writePayload(new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value});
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
