/*
 * A deferred action that switches playback to a chosen channel once a source has loaded. It makes
 * the loader's source the current one, moves the channel to the front of the alternatives, and
 * picks a category from the breadcrumb or from the channel itself. A restart or a live state
 * starts fresh playback of the channel. Any other state plays the channel at the player's current
 * position shifted by the loader's offset.
 */
package app.tasks2;

import app.channels.AlternativeChannels;
import app.channels.TaskScheduler;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;
import app.playback.BasePlayer;
import app.ui.Bread;
import studio.daldefen.ottnavigator.PlayerActivity;

public final class PlaybackTask
implements Function0 {
    public final SourceLoader sourceLoader;
    public final Channel2 channel;
    public final boolean restart;
    public final PlayerActivity playerActivity;
    public final Show show;

    public PlaybackTask(SourceLoader sourceLoader, Channel2 channel2, boolean bl, PlayerActivity playerActivity, Show show) {
        this.sourceLoader = sourceLoader;
        this.channel = channel2;
        this.restart = bl;
        this.playerActivity = playerActivity;
        this.show = show;
    }

    @Override
    public final Object invoke() {
        SourceLoader loader = this.sourceLoader;
        Channel2 channel = this.channel;
        boolean restart = this.restart;
        PlayerActivity activity = this.playerActivity;
        Show show = this.show;
        TaskScheduler.channelSource.setCurrent(loader.state.source);
        AlternativeChannels.moveToFront(2, channel);
        Bread current = loader.state.breadcrumb;
        Channel category;
        // Uses the category the current breadcrumb resolves to. If there is no breadcrumb, or it
        // resolves to null, the channel's own category is used instead.
        if (current == null || (category = current.resolveCover()) == null) {
            category = channel.category;
        }
        String categoryId = null;
        if (restart) {
            if (category != null) {
                categoryId = category.id;
            } else {
                Channel own = channel.category;
                if (own != null) {
                    categoryId = own.id;
                }
            }
            // The restart and live cases make the same call, with a breadcrumb that pairs the
            // category id (possibly null) with the channel id.
            PlayerActivity.startPlayback(activity, 0, null, channel, new Bread(categoryId, channel.id), 4, 0L, false, 96);
        } else if (loader.state.isLive()) {
            if (category != null) {
                categoryId = category.id;
            } else {
                Channel own = channel.category;
                if (own != null) {
                    categoryId = own.id;
                }
            }
            PlayerActivity.startPlayback(activity, 0, null, channel, new Bread(categoryId, channel.id), 4, 0L, false, 96);
        } else {
            String id;
            if (category != null) {
                id = category.id;
            } else {
                Channel own = channel.category;
                id = own != null ? own.id : null;
            }
            Bread bread = new Bread(id, channel.id);
            // The offset is added to the player's position. For example, a position of 60000 ms
            // with an offset of 5000 ms resumes at 65000 ms.
            long offset = loader.state.offsetMs;
            BasePlayer player = activity.player;
            activity.playChannel(channel, show, bread, player.getPosition() + offset, true);
        }
        return Unit.INSTANCE;
    }
}
