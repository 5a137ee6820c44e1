/*
 * A Runnable that seeks a player to a whole-second position one second before the stored value,
 * reporting any failure instead of throwing.
 */
package app.actions;

import app.core2.NetworkUtils;
import app.playback.BasePlayer;

public final class DelayedCallTask implements Runnable {
    public final BasePlayer target;
    public final int delaySeconds;

    public DelayedCallTask(int i, BasePlayer player) {
        this.target = player;
        this.delaySeconds = i;
    }

    @Override
    public final void run() {
        try {
            // One is subtracted, then the value is widened to long and multiplied by 1000, so a
            // stored 5 seeks to 4000 ms and the multiplication cannot overflow int.
            target.seekTo(((long) (this.delaySeconds - 1)) * 1000);
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
