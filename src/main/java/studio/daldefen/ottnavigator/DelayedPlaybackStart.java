/*
 * Runnable that PlaybackErrorHandler posts two seconds after showing an error; it calls the
 * PlaybackStarter's b() and reports any exception instead of throwing.
 */
package studio.daldefen.ottnavigator;

import app.core2.NetworkUtils;

public final class DelayedPlaybackStart implements Runnable {
    public final PlaybackStarter starter;

    public DelayedPlaybackStart(PlaybackStarter playbackStarter) {
        this.starter = playbackStarter;
    }

    @Override
    public final void run() {
        try {
            this.starter.b();
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
