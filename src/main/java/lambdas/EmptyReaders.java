package lambdas;

import org.msgpack.core.MessageUnpacker;

import app.playstate.Payload;
import kotlin.jvm.functions.Function2;

/** The reader of a cached payload kind without a body: kind 1, the None payload, reads nothing. */
public final class EmptyReaders implements Function2<MessageUnpacker, Byte, Payload> {
    public final int kind;

    public EmptyReaders(int kind) {
        this.kind = kind;
    }

    @Override
    public final Payload invoke(MessageUnpacker input, Byte version) {
        return null;
    }
}
