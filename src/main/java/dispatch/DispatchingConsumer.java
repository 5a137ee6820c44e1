package dispatch;

import app.core2.ArrayUnpacker;
import app.core2.NetworkUtils;
import app.epg.search.EpgChannelHolder;
import app.tasks2.ActionTask4;
import kotlin.Unit;

import java.util.ArrayList;

/**
 * Reads a cache file handed over by FileCache.loadEntry; kind 11 reads the EPG channel entries
 * that a provider search found for one channel (written by ChannelListFunction kind 1): the save
 * time in seconds, then each entry as key, values, label. A file older than a day is ignored.
 */
public final class DispatchingConsumer implements app.functions.Callback {
    public static final long MAX_AGE_SECONDS = 24 * 60 * 60;

    public final ArrayList items;
    public final int kind;
    public final Object owner;

    public DispatchingConsumer(ArrayList items, int kind, Object owner) {
        this.items = items;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object input) {
        try {
            ArrayUnpacker unpacker = (ArrayUnpacker) input;
            EpgChannelHolder holder = (EpgChannelHolder) this.owner;
            long savedAt = unpacker.builder.unpackInt();
            long now = (System.currentTimeMillis() + NetworkUtils.lastErrorTime) / 1000;
            if (now - savedAt > MAX_AGE_SECONDS) {
                return Unit.INSTANCE;
            }
            // Each element is read and added to items by the entry reader.
            unpacker.unpackList(new ActionTask4(unpacker, this.items, holder, 6));
            return Unit.INSTANCE;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
