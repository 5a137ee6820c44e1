package app.channels;

import app.model2.Channel2;

/**
 * Viewing state of a channel as the channel lists read it: how often it was watched (the count
 * that the player adds one to per playback) and whether it is marked (the favourites category).
 */
public final class ChannelState {
    private ChannelState() {
    }

    /** Times the channel was played; 0 when never. */
    public static int watchCount(Channel2 channel) {
        Integer count = channel.settings().count;
        return count != null ? count : 0;
    }

    /** Whether the channel is marked, as the favourites category lists it. */
    public static boolean isRecent(Channel2 channel) {
        return ChannelCache.isMarked(channel);
    }
}
