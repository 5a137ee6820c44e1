/*
 * When preparation finishes, stores the MediaPlayer and its video size on the engine and asks the
 * engine to lay out again.
 */
package app.media;

import android.media.MediaPlayer;
import app.settings.Settings2;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final GuideCallback player;

    public PreparedListener(GuideCallback nativePlaybackEngine) {
        this.player = nativePlaybackEngine;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        GuideCallback engine = this.player;
        engine.mediaPlayer = mediaPlayer;
        engine.videoWidth = mediaPlayer.getVideoWidth();
        engine.videoHeight = mediaPlayer.getVideoHeight();
        // Display size starts equal to the video size with a 1:1 aspect, so updateLayout sees no
        // scaling unless these fields change later.
        engine.displayWidth = engine.videoWidth;
        engine.displayHeight = engine.videoHeight;
        engine.aspectDenominator = 1;
        engine.aspectNumerator = 1;
        engine.updateLayout();
        // A negative timedTextTrack setting leaves subtitles off; zero or more attaches a
        // TimedTextListener.
        if (((int) Settings2.timedTextTrack.getInt(true)) >= 0) {
            mediaPlayer.setOnTimedTextListener(new TimedTextListener(engine));
        }
    }
}
