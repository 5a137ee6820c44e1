package actions;

import studio.daldefen.ottnavigator.PlayerActivity;

/**
 * Shows the player's HUD when a stream starts, as if the user had just pressed a key.
 */
public final class StreamStartTask implements Runnable {
    public final PlayerActivity activity;

    public StreamStartTask(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!activity.isFinishing()) {
            activity.markUserActivity(true);
        }
    }
}
