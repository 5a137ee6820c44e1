/*
 * Callback for choosing a video track. b() stores the entry's index as the channel's video track,
 * persists the channel info synchronously, then switches the player with mode 2 and that index. It
 * returns Unit.INSTANCE.
 */
package app.playback;

import app.channels.ChannelInfo;
import app.channels.TaskScheduler;
import app.streams.StreamEntry;

import kotlin.Unit;

public final class ChannelSelectAction
        implements ua.a_2 {

    public final BasePlayer player;

    public final StreamEntry entry;

    public final ChannelInfo channelInfo;

    @Override
    public final Object b() {
        Integer trackIndex = entry.index;
        channelInfo.setVideoTrack(trackIndex);
        TaskScheduler.provider.store.persistChannelInfoSync();
        player.switchMode(2, trackIndex);

        return Unit.INSTANCE;
    }

    public ChannelSelectAction(ChannelInfo channelInfo, BasePlayer player, StreamEntry entry) {
        this.player = player;
        this.entry = entry;
        this.channelInfo = channelInfo;
    }
}
