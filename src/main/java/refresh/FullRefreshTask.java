package refresh;

import app.playback.PlaylistStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import pf.ChannelSyncTask;

/**
 * The full playlist refresh under the name that the channel repository uses: runs a
 * ChannelSyncTask with the same arguments.
 */
public final class FullRefreshTask implements Runnable {
    public final ChannelSyncTask task;

    public FullRefreshTask(Function1<String, Unit> logger, boolean pending, PlaylistStore.PlaylistEntry entry, int mask) {
        this.task = new ChannelSyncTask(logger, pending, entry, mask);
    }

    @Override
    public final void run() {
        this.task.run();
    }
}
