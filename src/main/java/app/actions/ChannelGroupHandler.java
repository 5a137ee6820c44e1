/*
 * A three-argument callback that starts playback of a chosen channel in one specific pane of a
 * StudioActivity. It casts its arguments to a Channel, a Channel2 and a Show. It then logs a
 * startup event and a message and notifies playback listeners with the Channel2. Finally it calls
 * StudioActivity.startPlayback with the pane, the Channel2 and the show converted to a programme.
 */
package app.actions;

import app.channels.Closeables;
import app.channels.PlaybackEvents;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;
import app.playback.EventLog;
import app.tasks.ChannelVideoView;
import app.units.UnitLabels;
import kotlin.Unit;
import studio.daldefen.ottnavigator.StudioActivity;
import ua.q_2;

public final class ChannelGroupHandler implements q_2 {
    public final StudioActivity activity;
    public final ChannelVideoView group;

    public ChannelGroupHandler(StudioActivity studioActivity, ChannelVideoView channelVideoView) {
        this.activity = studioActivity;
        this.group = channelVideoView;
    }

    @Override // ua.q_2
    public final Object e(Object first, Object second, Object third) {
        // These casts throw ClassCastException if the caller passes arguments of other types.
        Channel channel = (Channel) first;
        Channel2 channel2 = (Channel2) second;
        Show show = (Show) third;
        int index = StudioActivity.defaultIndex;
        Closeables.hiddenString(4758823763968L, UnitLabels.labels);
        Closeables.hiddenString(4793183502336L, UnitLabels.labels);
        // Logging and the listener notification run before startPlayback, so they are recorded
        // even if starting fails.
        EventLog.logStartup();
        EventLog.logMessage(Closeables.hiddenString(4814658338816L, UnitLabels.labels));
        PlaybackEvents.notifyPlayStartSimple(6, null, channel2);
        // show is dereferenced here, so a null third argument throws NullPointerException.
        StudioActivity.startPlayback(this.activity, this.group, channel2, show.toProgramme(), 8);
        return Unit.INSTANCE;
    }
}
