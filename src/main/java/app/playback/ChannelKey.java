package app.playback;

/**
 * Where a channel was opened from: the key of its group and the channel's id.
 */
public final class ChannelKey {
    public final String group;
    public final String channelId;

    public ChannelKey(String group, String channelId) {
        this.group = group;
        this.channelId = channelId;
    }
}
