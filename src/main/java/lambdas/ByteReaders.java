package lambdas;

import org.msgpack.core.MessageUnpacker;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;

import app.playstate.BytesPayload;
import kotlin.jvm.functions.Function2;

/** The reader of cached raw bytes (kind 1), as BytesPayload writes them: a short length, then the bytes. */
public final class ByteReaders implements Function2<MessageUnpacker, Byte, BytesPayload> {
    public final int kind;

    public ByteReaders(int kind) {
        this.kind = kind;
    }

    @Override
    public final BytesPayload invoke(MessageUnpacker input, Byte version) {
        try {
            int length = ByteBuffer.wrap(input.readPayload(2)).getShort() & 0xFFFF;
            return new BytesPayload(length == 0 ? new byte[0] : input.readPayload(length));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
