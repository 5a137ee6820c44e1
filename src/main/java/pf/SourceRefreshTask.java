package pf;

import app.playback.PlaylistStore;

/**
 * Scheduled when one source's refresh interval has passed: kind 0 reloads that source alone, in
 * the background, through a channel sync limited to it.
 */
public final class SourceRefreshTask implements Runnable, kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final PlaylistStore.PlaylistEntry entry;
    public final int kind;

    public SourceRefreshTask(PlaylistStore.PlaylistEntry entry, int kind) {
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // No logger (bit 1) and not interactive (bit 16)
        new ChannelSyncTask(null, false, this.entry, 1 | 16).run();
    }

    @Override
    public final kotlin.Unit invoke() {
        run();
        return kotlin.Unit.INSTANCE;
    }
}
