/*
 * Starts loading a source on a player at a given position. The position is stored as the state's
 * shiftMillis and the finished flag is cleared before loadSource is called. Any exception is
 * reported rather than allowed to escape the Runnable.
 */
package app.playback;

import app.core2.NetworkUtils;
import app.display.PlaybackState;

public final class PlaybackStartTask implements Runnable {
    public final BasePlayer player;
    public final long position;
    public final String source;

    public PlaybackStartTask(BasePlayer player, long position, String source) {
        this.player = player;
        this.position = position;
        this.source = source;
    }

    @Override
    public final void run() {
        try {
            BasePlayer p = player;
            PlaybackState state = p.state;
            state.shiftMillis = position;
            state.finished = false;
            p.loadSource(source);
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
