/*
 * Applies a chosen stream to the host's player and records the choice on the current channel's
 * info. b first switches the player to item.index for the given type. It then stores that index in
 * the matching track field and triggers the channel cache's persist throttle, and last it closes
 * the owner if closeAfter is set. Types other than 1, 2 and 3 only switch the player.
 */
package app.tasks2;

import app.channels.ChannelCache;
import app.channels.ChannelInfo;
import app.channels.TaskScheduler;
import app.core2.NetworkUtils;
import app.playback.BasePlayer;
import app.streams.StreamEntry;

public final class StatusCallable implements ua.a_2 {
    public final ActivityHost owner;
    public final int type;
    public final StreamEntry item;
    public final boolean closeAfter;

    public StatusCallable(ActivityHost activityHost, int i, StreamEntry streamEntry, boolean z) {
        this.owner = activityHost;
        this.type = i;
        this.item = streamEntry;
        this.closeAfter = z;
    }

    @Override
    public final Object b() {
        final ActivityHost owner = this.owner;
        final int type = this.type;
        final StreamEntry item = this.item;
        final boolean closeAfter = this.closeAfter;

        // The player is switched before the choice is recorded, so if setStream throws,
        // channelInfo and the cache are left untouched.
        BasePlayer player = owner.host.activity.player;
        (player).setStream(type, item.index);

        final ChannelInfo channelInfo = owner.host.channelCache.getInfo();

        // Remember the chosen track (1 audio, 2 video, 3 subtitles) and schedule persisting
        switch (type) {
            case 1:
                channelInfo.getClass();
                // channelInfo.getClass() throws NullPointerException if getInfo returned null,
                // before any field is written.
                channelInfo.audioTrack = item.index;
                final kotlin.Unit unit = kotlin.Unit.INSTANCE;

                TaskScheduler.instance.getClass();

                final ChannelCache channelCache = TaskScheduler.provider;
                channelCache.getClass();
                final app.lang.Lazy logger = NetworkUtils.sharedLogger;
                // The change is persisted through the throttle of TaskScheduler.provider rather
                // than being written out here.
                channelCache.persistThrottle.trigger();
                break;

            case 2:
                channelInfo.getClass();
                // The video choice goes through setVideoTrack, while the audio and subtitle
                // choices set their fields directly.
                channelInfo.setVideoTrack(item.index);
                final kotlin.Unit unit2 = kotlin.Unit.INSTANCE;

                TaskScheduler.instance.getClass();

                final ChannelCache channelCache2 = TaskScheduler.provider;
                channelCache2.getClass();
                final app.lang.Lazy logger2 = NetworkUtils.sharedLogger;
                channelCache2.persistThrottle.trigger();
                break;

            case 3:
                channelInfo.getClass();
                channelInfo.subTrack = item.index;
                final kotlin.Unit unit3 = kotlin.Unit.INSTANCE;

                TaskScheduler.instance.getClass();

                final ChannelCache channelCache3 = TaskScheduler.provider;
                channelCache3.getClass();
                final app.lang.Lazy logger3 = NetworkUtils.sharedLogger;
                channelCache3.persistThrottle.trigger();
                break;
        }

        if (closeAfter) {
            // Closing comes last, after the stream is set and the choice is recorded.
            owner.close();
        }

        return kotlin.Unit.INSTANCE;
    }
}
