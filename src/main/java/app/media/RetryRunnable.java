/*
 * Asks the engine's activity to retry playback and sends any exception to
 * NetworkUtils.reportException, so none escapes run.
 */
package app.media;

import app.core2.NetworkUtils;

public final class RetryRunnable implements Runnable {
    public final ExoPlaybackEngine engine;

    public RetryRunnable(ExoPlaybackEngine exoPlaybackEngine) {
        this.engine = exoPlaybackEngine;
    }

    @Override
    public final void run() {
        try {
            this.engine.playbackState.activity.retryPlayback();
        } catch (Exception exception) {
            NetworkUtils.reportException(exception, null);
        }
    }
}
