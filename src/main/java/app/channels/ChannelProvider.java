package app.channels;

import app.model2.Channel2;

/**
 * Sets the user's mark (favourite) of a channel, under the name the programme menu uses; the
 * mark is kept by {@link ChannelCache}.
 */
public final class ChannelProvider {
    private ChannelProvider() {
    }

    public static void setMarked(Channel2 channel, boolean marked) {
        ChannelCache.setMarked(channel, marked);
    }
}
