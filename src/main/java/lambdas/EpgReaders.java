package lambdas;

import org.msgpack.core.MessageUnpacker;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;

import app.epg2.Epg;
import app.epg2.EpgSerializer;
import app.playstate.EpgPayload;
import kotlin.jvm.functions.Function2;

/**
 * The reader of the cached programme list (kind 2), in the order EpgPayload writes it: the event
 * format byte, the count, then each event.
 */
public final class EpgReaders implements Function2<MessageUnpacker, Byte, EpgPayload> {
    public final int kind;

    public EpgReaders(int kind) {
        this.kind = kind;
    }

    @Override
    public final EpgPayload invoke(MessageUnpacker input, Byte version) {
        try {
            byte format = input.readPayload(1)[0];
            int count = input.unpackArrayHeader();
            ArrayList<Epg> list = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                list.add(EpgSerializer.readEvent(input, format));
            }
            return new EpgPayload(list);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
