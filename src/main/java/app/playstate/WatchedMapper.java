package app.playstate;

import org.msgpack.core.MessageUnpacker;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import app.epg2.EpgSerializer;
import kotlin.jvm.functions.Function2;

/**
 * The reader of the cached watch history (kind 0), in the order WatchedPayload writes it: its
 * version byte, the event format byte, the count, then each item's title, type, time in seconds,
 * duration, position and programme.
 */
public final class WatchedMapper implements Function2<MessageUnpacker, Byte, WatchedPayload> {
    public final int kind;

    public WatchedMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final WatchedPayload invoke(MessageUnpacker input, Byte version) {
        try {
            input.readPayload(1);
            byte format = input.readPayload(1)[0];
            int count = input.unpackArrayHeader();
            ArrayList<WatchedPayload.WatchedItem> items = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                String title = input.unpackString();
                byte type = input.readPayload(1)[0];
                long timeMillis = ByteBuffer.wrap(input.readPayload(4)).getInt() * 1000L;
                int duration = ByteBuffer.wrap(input.readPayload(2)).getShort();
                int position = ByteBuffer.wrap(input.readPayload(4)).getInt();
                items.add(new WatchedPayload.WatchedItem(title, type, timeMillis, duration, position,
                        EpgSerializer.readEvent(input, format)));
            }
            return new WatchedPayload(items);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
