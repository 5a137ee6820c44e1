/*
 * Callback handed to ArchiveOfferHelper's leave-timeshift prompt. When run, it stamps
 * lastOfferMillis with the offset-adjusted clock, which holds that prompt back for one minute, and
 * then calls PlayerActivity.startPlayback with the stored request.
 */
package app.display;

import app.lang.Lazy;
import kotlin.Unit;
import app.core2.NetworkUtils;
import kotlin.jvm.functions.Function0;
import app.model2.Channel2;
import app.model2.Show;
import app.ui.Bread;

import studio.daldefen.ottnavigator.PlayerActivity;

public final class ReopenPlayerTask implements Function0 {
    public final PlayerActivity activity;
    public final int mode;
    public final Show show;
    public final Channel2 channel;
    public final Bread bread;
    public final int flags;

    public ReopenPlayerTask(PlayerActivity activity, int mode, Show show, Channel2 channel2, Bread bread, int flags) {
        this.activity = activity;
        this.mode = mode;
        this.show = show;
        this.channel = channel2;
        this.bread = bread;
        this.flags = flags;
    }

    @Override
    public final Object invoke() {
        Lazy logger = NetworkUtils.sharedLogger;
        ArchiveOfferHelper.lastOfferMillis = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
        // Passes false where RestartAndShowTask passes its keepPlaying.
        PlayerActivity.startPlayback(this.activity, this.mode, this.show, this.channel, this.bread, this.flags, 0L, false, 96);
        return Unit.INSTANCE;
    }
}
