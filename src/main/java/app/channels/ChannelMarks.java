package app.channels;

import app.model2.Channel2;

/**
 * The user's mark (favourite) of a channel, read under the name the tag menu uses; the mark is
 * kept by {@link ChannelCache}.
 */
public final class ChannelMarks {
    private ChannelMarks() {
    }

    public static boolean isMarked(Channel2 channel) {
        return ChannelCache.isMarked(channel);
    }
}
