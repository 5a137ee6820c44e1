/*
 * Plays a show from the archive. It is invoked with a channel, its Channel2 entry and the show. It
 * can first hide the player's black effect view, then logs the Channel2 id and the show title to
 * EventLog and starts playback in mode 1 with that show. The Bread passed along carries a channel
 * id and the Channel2's category.
 */
package app.tasks2;

import android.view.View;

import app.display.PlaybackState;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;
import app.playback.EventLog;
import app.ui.Bread;
import studio.daldefen.ottnavigator.PlayerActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ArchiveChannelAction implements Function3 {
    public final boolean forceHideVideo;
    public final PlaybackStarter owner;

    public ArchiveChannelAction(boolean forceHideVideo, PlaybackStarter starter) {
        this.forceHideVideo = forceHideVideo;
        this.owner = starter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        PlaybackState state = this.owner.player;
        Channel channel = (Channel) obj;
        Channel2 channel2 = (Channel2) obj2;
        Show show = (Show) obj3;
        PlayerActivity playerActivity = state.activity;
        if (this.forceHideVideo) {
            View view = playerActivity.blackEffectView;
            if (view != null) {
                view.setVisibility(8);
            }
        }
        EventLog.logValue("archive_channel", channel2.id);
        EventLog.logValue("archive_show", show.getTitle());

        // A null first argument falls back to channel2.fallback. If that is null too, the Bread
        // below gets a null id.
        if (channel == null) {
            channel = channel2.fallback;
        }
        PlayerActivity.startPlayback(playerActivity, 1, show, channel2,
                new Bread(channel != null ? channel.id : channel2.fallback == null ? null : channel2.fallback.id, channel2.category), 0, 0L, false, 112);
        return Unit.INSTANCE;
    }
}
