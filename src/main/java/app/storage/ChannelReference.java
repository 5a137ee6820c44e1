package app.storage;

/**
 * A stored reference to a channel (a home-screen shortcut's target): the channel's id.
 */
public final class ChannelReference {
    public final String channelKey;

    public ChannelReference(String channelKey) {
        this.channelKey = channelKey;
    }

    public final String getChannelKey() {
        return this.channelKey;
    }
}
