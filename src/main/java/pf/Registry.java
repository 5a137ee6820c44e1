package pf;

import app.lang.Pair;
import app.model2.Channel2;
import app.playback.PlaylistStore;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Loads the sources of one host, one after another, and collects each source's id with its
 * channels. ChannelSyncTask runs one of these per host in parallel, so that no host gets more
 * than one request at a time.
 */
public final class Registry implements app.functions.Callback<List<PlaylistStore.PlaylistEntry>, Unit> {
    public final ChannelSyncTask task;
    public final CopyOnWriteArrayList<Pair<Integer, List<Channel2>>> collected;

    public Registry(ChannelSyncTask task, CopyOnWriteArrayList<Pair<Integer, List<Channel2>>> collected) {
        this.task = task;
        this.collected = collected;
    }

    @Override
    public final Unit invoke(List<PlaylistStore.PlaylistEntry> sources) {
        for (PlaylistStore.PlaylistEntry source : sources) {
            collected.add(task.fetchSources(source));
        }
        return Unit.INSTANCE;
    }
}
