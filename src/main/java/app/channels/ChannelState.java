package app.channels;

import app.model2.Channel2;

/**
 * Viewing state of a channel as the channel lists read it: how often it was watched (the count
 * that the player adds one to per playback) and whether it counts as recent.
 */
public final class ChannelState {
    private ChannelState() {
    }

    /** Times the channel was played; 0 when never. */
    public static int watchCount(Channel2 channel) {
        Integer count = channel.settings().count;
        return count != null ? count : 0;
    }

    /** A channel is recent once it has been watched. */
    public static boolean isRecent(Channel2 channel) {
        return watchCount(channel) > 0;
    }
}
