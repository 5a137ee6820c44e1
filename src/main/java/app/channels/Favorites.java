package app.channels;

import app.model2.Channel2;

/**
 * Favourite channels: a channel is one when it, or one of its alternatives, is marked.
 */
public final class Favorites {
    private Favorites() {
    }

    public static boolean isFavorite(Channel2 channel) {
        return ChannelCache.isFavorite(channel);
    }
}
