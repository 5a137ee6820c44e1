/*
 * Formats the stored position through the player's PlaybackState. When that gives text, it posts a
 * PlaybackStartTask carrying the position and text to the Handler held in NetworkUtils.logger. A
 * null text clears the state's finished flag instead.
 */
package app.playback;

import android.os.Handler;

import app.core2.NetworkUtils;
import app.display.PlaybackState;

public final class DelayedStateTask implements ua.a_2 {

    public final BasePlayer owner;

    public final long position;

    public DelayedStateTask(BasePlayer basePlayer, long j) {
        this.owner = basePlayer;
        this.position = j;
    }

    @Override
    public final Object b() {
        BasePlayer owner = this.owner;
        PlaybackState state = owner.state;
        long position = this.position;
        String text = state.formatTime(position);
        if (text == null) {
            owner.state.finished = false;
        } else {
            // The delay is -1, so the first branch is taken and the start task is posted to run as
            // soon as the handler reaches it.
            long delay = Integer.valueOf(-1).longValue();
            BasePlayer.PlaybackStartTask task = new BasePlayer.PlaybackStartTask(owner, position, text);
            if (delay <= 0L) {
                ((Handler) NetworkUtils.logger.getValue()).post(task);
            } else {
                ((Handler) NetworkUtils.logger.getValue()).postDelayed(task, delay);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
