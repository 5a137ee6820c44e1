package studio.daldefen.ottnavigator;

import android.os.Handler;

import app.actions.TimedCallTask;
import app.channels.ChannelUtils;
import app.core2.NetworkUtils;
import app.model2.Show;
import app.playback.BasePlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Checks the watch history for a show that was started from its beginning: when a position (in
 * seconds) was stored for its programme, the player seeks there on the main thread.
 */
public final class DelayedCheckCallable implements Function0 {
    public final Show show;
    public final BasePlayer player;

    public DelayedCheckCallable(Show show, BasePlayer player) {
        this.show = show;
        this.player = player;
    }

    @Override
    public final Object invoke() {
        Integer stored = ChannelUtils.findStoredId(null, this.show.getProgramme(), 1);
        if (stored != null && stored.intValue() > 0) {
            ((Handler) NetworkUtils.handler.getValue()).post(new TimedCallTask(this.player, stored.intValue() * 1000L));
        }
        return Unit.INSTANCE;
    }
}
