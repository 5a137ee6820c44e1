/*
 * Restarts playback for the player in a CategoryHolder against a PlaybackState. It clears
 * MediaSourceBuilder.cachedLabel, stops the held player and releases its surface when one is
 * present, then resets it and calls startPlayback with the state. oldPlayer and newPlayer are both
 * the single holder value read at the start. Exceptions are reported, not rethrown.
 */
package app.playback;

import app.core2.NetworkUtils;
import app.display.PlaybackState;
import app.media.MediaSourceBuilder;
import app.refs.CategoryHolder;

public final class ChannelSwitchTask implements Runnable {
    public final CategoryHolder holder;
    public final PlaybackState state;

    public ChannelSwitchTask(CategoryHolder holder, PlaybackState state) {
        this.holder = holder;
        this.state = state;
    }

    @Override
    public final void run() {
        try {
            Object value = holder.value;
            Object old = value;
            BasePlayer oldPlayer = (BasePlayer) old;

            BasePlayer newPlayer = (BasePlayer) value;
            PlaybackState currentState = state;
            MediaSourceBuilder.cachedLabel = null;

            if (oldPlayer != null) {
                oldPlayer.stop();
                oldPlayer.releaseSurface();
            }

            newPlayer.reset();
            newPlayer.startPlayback(currentState);
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
