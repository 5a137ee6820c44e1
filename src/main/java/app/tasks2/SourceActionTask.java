/*
 * Deferred player actions on a SourceLoader's playback state, chosen by kind. The kinds open the
 * channel menu, return the channel name, record usage and reload the player, or send the next- or
 * previous-source key action. Only kind 1 returns something other than kotlin.Unit.
 */
package app.tasks2;

import app.ui.actions.ChannelMenu;
import app.model2.Channel2;
import app.display.PlaybackState;
import app.settings.PlayerKeys;
import tv.VideoPlayer;
import util.UsageTracker;

public final class SourceActionTask implements ua.a_2 {
    public final int kind;
    public final SourceLoader source;

    public SourceActionTask(SourceLoader sourceLoader, int i) {
        this.kind = i;
        this.source = sourceLoader;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                {
                    PlaybackState playbackState = this.source.state;
                    ChannelMenu.showChannelMenuWithOptions(playbackState.channel, playbackState.player, null, null, null, 28);
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                return this.source.state.channel.name;
            case 2:
                {
                    SourceLoader sourceLoader = this.source;
                    PlaybackState playbackState = sourceLoader.state;
                    Channel2 channel = playbackState.channel;
                    // Usage is recorded with a count of 5 before the reload, and PlayerReadyAction
                    // kind 0 on the same loader is passed to reload.
                    Integer count = 5;
                    UsageTracker.record(channel, count);
                    VideoPlayer.Companion.reload(5, playbackState, new PlayerReadyAction(sourceLoader, 0));
                    return kotlin.Unit.INSTANCE;
                }
            case 3:
                this.source.state.player.keyHandler.executeAction(PlayerKeys.NEXT_SOURCE, null);
                return kotlin.Unit.INSTANCE;
            // Every kind outside 0 to 3 maps to the previous-source key.
            default:
                this.source.state.player.keyHandler.executeAction(PlayerKeys.PREV_SOURCE, null);
                return kotlin.Unit.INSTANCE;
        }
    }
}
