package app.actions;

import app.media.ExoPlaybackEngine;
import app.session.SessionConnector;

/**
 * The media session's queue navigation for a player: kind 10 is the live player, where skipping to
 * the next or previous item switches to the next or previous channel.
 */
public final class SessionCallback implements SessionConnector.QueueCallback {
    public final int kind;
    public final Object target;

    public SessionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSkipToNext(d5.e1_2 player) {
        if (this.kind == 10) {
            ((ExoPlaybackEngine) this.target).state.activity.switchChannel(true);
        }
    }

    @Override
    public final void onSkipToPrevious(d5.e1_2 player) {
        if (this.kind == 10) {
            ((ExoPlaybackEngine) this.target).state.activity.switchChannel(false);
        }
    }
}
