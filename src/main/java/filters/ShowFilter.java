package filters;

import app.epg.EpgHolder;
import app.epg2.Epg;
import app.functions.Callback;
import app.model2.Channel2;

import java.util.List;

/**
 * Hands each programme of a channel to a sink, from the start of the channel's archive (a day
 * back at least) up to now, or a week ahead when the future is wanted too. Answers 2, which stops
 * the walk over the channels, as soon as the sink answers 2; else 1.
 */
public final class ShowFilter implements Callback {
    public final int kind;
    public final Callback sink;
    public final boolean withFuture;

    public ShowFilter(int kind, Callback sink, boolean withFuture) {
        this.kind = kind;
        this.sink = sink;
        this.withFuture = withFuture;
    }

    @Override
    public final Object invoke(Object o) {
        Channel2 channel = (Channel2) o;
        long now = System.currentTimeMillis();
        long to = withFuture ? now + 7L * 86400000L : now;
        List programmes = EpgHolder.store.loadEpgRange(channel.epgCutoff(), to, channel.id);
        for (Object item : programmes) {
            Epg epg = (Epg) item;
            if (!withFuture && epg.endTime > now) {
                continue;
            }
            if (((Number) sink.invoke(epg)).intValue() == 2) {
                return 2;
            }
        }
        return 1;
    }
}
