package app.epg;

import android.util.JsonReader;

import app.model2.Channel2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;

/**
 * Reads one programme object of a channel's EPG array and adds it to the list; handed to
 * JsonReaders.skipList, which calls it once per array element.
 */
public final class EpgItemReader implements Function0 {
    public final JsonReader reader;
    public final Channel2 channel;
    public final String key;
    public final ArrayList list;
    public final int kind;

    public EpgItemReader(JsonReader reader, Channel2 channel, String key, ArrayList list, int kind) {
        this.reader = reader;
        this.channel = channel;
        this.key = key;
        this.list = list;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Programmes the parser rejects (no start, end before start, no title) come back null.
        Object programme = app.iptv.EpgLoader.parseProgram(this.channel, this.reader);
        if (programme != null) {
            this.list.add(programme);
        }
        return Unit.INSTANCE;
    }
}
