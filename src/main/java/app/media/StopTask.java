/*
 * Runnable that asks the playback activity held by the given player's state to stop playback,
 * reporting any exception instead of throwing it.
 */
package app.media;

import app.core2.NetworkUtils;

public final class StopTask implements Runnable {
    public final GuideCallback guide;

    public StopTask(GuideCallback guideCallback) {
        this.guide = guideCallback;
    }

    @Override
    public final void run() {
        try {
            this.guide.state.activity.stopPlayback();
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
