package app.tasks2;

import app.playback.PlaylistStore;

import kotlin.jvm.functions.Function1;

/** Text of one item for a joined list; kind 26 gives a playlist entry's provider type. */
public final class EntryFormatter implements Function1 {
    public final int kind;

    public EntryFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        return String.valueOf(((PlaylistStore.PlaylistEntry) item).type);
    }
}
