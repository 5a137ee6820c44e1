/*
 * Reports MediaPlayer completion to the playback activity through onPlaybackStopped with a null
 * message and true, whereas the error and info listeners pass false.
 */
package app.media;

import android.media.MediaPlayer;
import app.core2.NetworkUtils;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final GuideCallback player;

    public CompletionListener(GuideCallback nativePlaybackEngine) {
        this.player = nativePlaybackEngine;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        app.lang.Lazy lazy = NetworkUtils.sharedLogger;
        this.player.playbackState.activity.onPlaybackStopped(null, true);
    }
}
