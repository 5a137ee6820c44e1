package app.playback;

import app.model2.Channel2;

/**
 * The active playlist that a channel belongs to, as PlaylistStore.match finds it.
 */
public final class PlaylistMatch {
    public final Channel2 channel;
    public final PlaylistStore.PlaylistEntry entry;

    public PlaylistMatch(Channel2 channel, PlaylistStore.PlaylistEntry entry) {
        this.channel = channel;
        this.entry = entry;
    }
}
