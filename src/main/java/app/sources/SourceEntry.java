package app.sources;

import app.playback.PlaylistStore;

/**
 * A provider whose catalogue is to be loaded, with the wake-up flag that the load scheduler takes.
 */
public final class SourceEntry {
    public final PlaylistStore.PlaylistEntry item;
    public final boolean isWakeUp;

    public SourceEntry(PlaylistStore.PlaylistEntry item, boolean isWakeUp) {
        this.item = item;
        this.isWakeUp = isWakeUp;
    }
}
