/*
 * Asks the controller's player activity to update its HUD visibility, and reports any exception
 * through NetworkUtils instead of letting it propagate.
 */
package playback;

import app.core2.NetworkUtils;

public final class ReleaseTask implements Runnable {
    public final PlaybackController controller;

    public ReleaseTask(PlaybackController playbackController) {
        this.controller = playbackController;
    }

    @Override
    public final void run() {
        try {
            this.controller.playbackState.activity.updateHudVisibility();
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
