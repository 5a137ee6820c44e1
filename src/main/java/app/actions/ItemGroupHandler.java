/*
 * A two-argument callback that starts playback of a Channel2 in a given StudioActivity pane
 * without a programme. It logs a launch and a message, notifies playback listeners, then calls
 * StudioActivity.startPlayback with a null show. It is the two-argument counterpart of
 * ChannelGroupHandler.
 */
package app.actions;

import app.channels.Closeables;
import app.channels.PlaybackEvents;
import app.model2.Channel;
import app.model2.Channel2;
import app.playback.EventLog;
import app.tasks.ChannelVideoView;
import app.units.UnitLabels;
import kotlin.Unit;
import studio.daldefen.ottnavigator.StudioActivity;
import ua.p_2;

public final class ItemGroupHandler implements p_2 {
    public final StudioActivity activity;
    public final ChannelVideoView group;

    public ItemGroupHandler(StudioActivity studioActivity, ChannelVideoView channelVideoView) {
        this.activity = studioActivity;
        this.group = channelVideoView;
    }

    @Override // ua.p_2
    public final Object j(Object first, Object second) {
        Channel channel = (Channel) first;
        Channel2 channel2 = (Channel2) second;
        int index = StudioActivity.defaultIndex;
        Closeables.hiddenString(4690104287232L, UnitLabels.labels);
        EventLog.logLaunch();
        EventLog.logMessage(Closeables.hiddenString(4724464025600L, UnitLabels.labels));
        PlaybackEvents.notifyPlayStartSimple(6, null, channel2);
        // A null programme is passed where ChannelGroupHandler passes the show's programme, and 12
        // is passed in place of its 8.
        StudioActivity.startPlayback(this.activity, this.group, channel2, null, 12);
        return Unit.INSTANCE;
    }
}
