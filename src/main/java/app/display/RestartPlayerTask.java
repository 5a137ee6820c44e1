/*
 * Callback that ArchiveOfferHelper hands to the parental unlock for external channels. When run,
 * it calls PlayerActivity.startPlayback with the stored request, passing false where
 * RestartAndShowTask passes keepPlaying. Unlike ReopenPlayerTask, it does not stamp
 * lastOfferMillis.
 */
package app.display;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.model2.Channel2;
import app.model2.Show;
import app.ui.Bread;

import studio.daldefen.ottnavigator.PlayerActivity;

public final class RestartPlayerTask implements Function0 {
    public final PlayerActivity activity;
    public final int mode;
    public final Show show;
    public final Channel2 channel;
    public final Bread bread;
    public final int flags;

    public RestartPlayerTask(PlayerActivity activity, int mode, Show show, Channel2 channel2, Bread bread, int flags) {
        this.activity = activity;
        this.mode = mode;
        this.show = show;
        this.channel = channel2;
        this.bread = bread;
        this.flags = flags;
    }

    @Override
    public final Object invoke() {
        PlayerActivity.startPlayback(this.activity, this.mode, this.show, this.channel, this.bread, this.flags, 0L, false, 96);
        return Unit.INSTANCE;
    }
}
