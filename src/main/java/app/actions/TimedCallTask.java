/*
 * A Runnable that passes a fixed millisecond position unchanged to the player's seekTo, and
 * reports any exception through the shared reporter instead of letting it escape.
 */
package app.actions;

import app.core2.NetworkUtils;
import app.playback.BasePlayer;

public final class TimedCallTask implements Runnable {
    public final BasePlayer target;
    public final long delayMillis;

    public TimedCallTask(BasePlayer player, long j) {
        this.target = player;
        this.delayMillis = j;
    }

    @Override
    public final void run() {
        try {
            this.target.seekTo(this.delayMillis);
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
