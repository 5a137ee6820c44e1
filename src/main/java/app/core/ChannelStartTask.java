/*
 * Runnable that starts playback of a show on the state's channel in its PlayerActivity, at either
 * the show's beginning or a position computed from the corrected current time. Any exception from
 * logging, the calculation or the playback call is caught and passed to
 * NetworkUtils.reportException instead of escaping the run.
 */
package app.core;

import app.core2.NetworkUtils;
import app.display.PlaybackState;
import app.model2.Channel2;
import app.model2.Show;
import app.playback.EventLog;
import app.ui.Bread;
import studio.daldefen.ottnavigator.PlayerActivity;

public final class ChannelStartTask implements Runnable {
    public final Show show;
    public final PlaybackState state;
    public final boolean fromStart;
    public final long offset;

    public ChannelStartTask(PlaybackState state,  Show  show, boolean fromStart, long offset) {
        this.state = state;
        this.show = show;
        this.fromStart = fromStart;
        this.offset = offset;
    }

    @Override
    public void run() {

        try {
            EventLog.logFailure(state.channel.name);

            PlayerActivity activity = state.activity;
            Channel2 channel = state.channel;
            Bread bread = state.bread;
            boolean from_start = fromStart;
            long left;
            // Position in milliseconds: zero when fromStart is set, otherwise corrected now minus
            // show start minus the absolute offset; for example now 10,000, timeOffset 0, start
            // 4,000 and offset -1,000 give 5,000.
            left = from_start ? 0 : System.currentTimeMillis() + NetworkUtils.timeOffset - show.getStartMillis() - Math.abs(offset);

            activity.playChannel(channel, show, bread, left, true);
            return;
        }catch (Exception e){
            NetworkUtils.reportException(e, null);
        }
    }
}
