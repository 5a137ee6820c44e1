/*
 * Applies a chosen playback position for the SourceLoader's channel. When the player is not ready
 * and the position is nonzero, it only stores the position in the channel settings and adds a
 * PlayerReadyAction as an event task of the state. Otherwise it seeks, stores the position and
 * reloads the loader. Both paths schedule the provider's save task after changing the settings.
 */
package app.tasks2;

import app.channels.ChannelInfo;
import app.channels.TaskScheduler;
import app.playback.BasePlayer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlaybackPositionAction implements Function0 {
    public final long position;
    public final SourceLoader owner;

    public PlaybackPositionAction(SourceLoader loader, long position) {
        this.owner = loader;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        SourceLoader loader = this.owner;
        long position = this.position;
        BasePlayer player = loader.state.activity.player;
        if (!player.isReady() && position != 0L) {
            // the player is not ready yet: only store the value and leave the rest to a player task
            ChannelInfo info = loader.state.channel.settings();
            // The int cast keeps only the low 32 bits, so a position above Integer.MAX_VALUE is
            // stored wrapped.
            info.savedPosition = (int) position;
            TaskScheduler.provider.saveTask.schedule();
            BasePlayer.Events.addEventTask(1, loader.state, new PlayerReadyAction(loader, 1));
            return Unit.INSTANCE;
        }
        player.seekTo(position);
        ChannelInfo info2 = loader.state.channel.settings();
        // A zero position clears the saved value to null instead of storing 0.
        info2.savedPosition = position != 0L ? Integer.valueOf((int) position) : null;
        TaskScheduler.provider.saveTask.schedule();
        loader.reload();
        return Unit.INSTANCE;
    }
}
