package filters;

import app.epg.EpgHolder;
import app.epg2.Epg;
import app.functions.Callback;
import app.model2.Channel2;

import java.util.List;

/**
 * Hands each programme of a channel to a sink, from the start of the channel's archive (a day
 * back at least) up to a week ahead; the sinks sort them into archive and coming shows. Answers
 * 2, which stops the walk over the channels, as soon as the sink answers 2; else 1. The flag that
 * the walk passes tells whether its channels are all channels or those of the visible categories;
 * the filter takes every channel it is handed alike, so it keeps no copy of it.
 */
public final class ShowFilter implements Callback {
    public final int kind;
    public final Callback sink;

    public ShowFilter(int kind, Callback sink, boolean allChannels) {
        this.kind = kind;
        this.sink = sink;
    }

    @Override
    public final Object invoke(Object o) {
        Channel2 channel = (Channel2) o;
        List programmes = EpgHolder.store.loadEpgRange(channel.epgCutoff(), System.currentTimeMillis() + 7L * 86400000L, channel.id);
        for (Object item : programmes) {
            if (((Number) sink.invoke((Epg) item)).intValue() == 2) {
                return 2;
            }
        }
        return 1;
    }
}
