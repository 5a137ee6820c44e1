/*
 * Builds a media source for the stored URL and source type, using the engine's current activity
 * and channel, and hands it to the stored e1_2. Any exception goes to NetworkUtils.reportException
 * instead of escaping run.
 */
package app.media;

import app.core2.NetworkUtils;
import app.display.PlaybackState;
import d5.e1_2;

public final class LoadSourceRunnable implements Runnable {
    public final ExoPlaybackEngine engine;
    public final e1_2 player;
    public final String sourceType;
    public final String url;

    public LoadSourceRunnable(ExoPlaybackEngine exoPlaybackEngine, String str, String str2, e1_2 mediaPlayerCore) {
        this.engine = exoPlaybackEngine;
        this.url = str;
        this.sourceType = str2;
        this.player = mediaPlayerCore;
    }

    @Override
    public final void run() {
        try {
            app.lang.Lazy lazy = NetworkUtils.sharedLogger;
            app.lang.Lazy lazy2 = MediaSourceBuilder.COOKIE_HANDLER;
            PlaybackState playbackState = this.engine.playbackState;
            i6.a_2 createMediaSource = MediaSourceBuilder.buildMediaSource(playbackState.activity, this.url, this.sourceType, playbackState.channel, null, null, null, this.engine, 112);

            e1_2 mediaPlayerCore = this.player;
            // x(false) comes before the source swap; x(true) comes last, after T and e.
            mediaPlayerCore.x(false);

            String str = this.sourceType;

            // The engine's sourceHint takes the new type before the source is set on the player.
            this.engine.sourceHint.sourceType = str;

            mediaPlayerCore.T(createMediaSource);
            mediaPlayerCore.e();
            mediaPlayerCore.x(true);
        } catch (Exception exception) {
            NetworkUtils.reportException(exception, null);
        }
    }
}
