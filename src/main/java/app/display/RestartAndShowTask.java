/*
 * Callback wrapped into ArchiveOfferHelper's recent-archive sheet and its live and do-not-offer
 * items. It calls PlayerActivity.startPlayback with the originally requested playback, forwarding
 * keepPlaying, and then marks user activity on the same activity. Unlike ReopenPlayerTask, it
 * leaves lastOfferMillis untouched.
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

public final class RestartAndShowTask implements Function0 {
    public final PlayerActivity activity;
    public final int mode;
    public final Show show;
    public final Channel2 channel;
    public final Bread bread;
    public final int flags;
    /**
     * Forwarded as startPlayback's eighth argument, where the other two restart tasks pass false.
     */
    public final boolean keepPlaying;

    public RestartAndShowTask(PlayerActivity activity, int mode, Show show, Channel2 channel2, Bread bread, int flags, boolean keepPlaying) {
        this.activity = activity;
        this.mode = mode;
        this.show = show;
        this.channel = channel2;
        this.bread = bread;
        this.flags = flags;
        this.keepPlaying = keepPlaying;
    }

    @Override
    public final Object invoke() {
        Lazy logger = NetworkUtils.sharedLogger;
        PlayerActivity activity = this.activity;
        PlayerActivity.startPlayback(activity, this.mode, this.show, this.channel, this.bread, this.flags, 0L, this.keepPlaying, 32);
        activity.markUserActivity(true);
        return Unit.INSTANCE;
    }
}
