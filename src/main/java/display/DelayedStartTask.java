package display;

import studio.daldefen.ottnavigator.PlayerActivity;

import app.display.PlaybackState;

/**
 * Posted by the player screen one second after it is created: starts the channel, show and mode
 * that the intent asked for.
 */
public final class DelayedStartTask implements Runnable {
    public final PlayerActivity activity;

    public DelayedStartTask(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.isFinishing()) {
            return;
        }
        PlaybackState state = activity.session;
        PlayerActivity.playOnMainThread$default(activity, state.playMode, state.show, state.channel, state.bread,
                state.flags, state.shiftMillis, false, 64);
    }
}
