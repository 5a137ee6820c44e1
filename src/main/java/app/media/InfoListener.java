/*
 * Reacts to MediaPlayer info codes. Rendering start clears loading and queues a StopTask,
 * buffering start and end toggle engine.buffering, and the audio- and video-not-playing codes
 * report a stop to the activity. Any other code is ignored, and every path returns true.
 */
package app.media;

import android.media.MediaPlayer;
import android.os.Handler;
import app.core2.NetworkUtils;
import app.display.PlaybackState;

public final class InfoListener implements MediaPlayer.OnInfoListener {
    public final GuideCallback player;

    public InfoListener(GuideCallback nativePlaybackEngine) {
        this.player = nativePlaybackEngine;
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        GuideCallback engine = this.player;
        PlaybackState playbackState = engine.playbackState;
        // 3, 701, 702, 804 and 805 are MediaPlayer's MEDIA_INFO_VIDEO_RENDERING_START,
        // BUFFERING_START, BUFFERING_END, AUDIO_NOT_PLAYING and VIDEO_NOT_PLAYING.
        if (what == 3) {
            engine.setLoading(false);
            app.lang.Lazy lazy = NetworkUtils.sharedLogger;
            // The delay is fixed at -1, so the StopTask is posted to run at once on the Handler
            // from NetworkUtils.sharedLogger rather than after a delay.
            long delay = Integer.valueOf(-1).longValue();
            StopTask stopTask = new StopTask(engine);
            if (delay <= 0L) {
                ((Handler) NetworkUtils.sharedLogger.getValue()).post(stopTask);
            } else {
                ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(stopTask, delay);
            }
        } else if (what != 701) {
            if (what == 702) {
                engine.buffering = false;
                return true;
            } else if (what != 804) {
                if (what != 805) {
                    return true;
                }
                app.lang.Lazy lazy2 = NetworkUtils.sharedLogger;
                playbackState.activity.onPlaybackStopped("video stop", false);
            } else {
                app.lang.Lazy lazy3 = NetworkUtils.sharedLogger;
                playbackState.activity.onPlaybackStopped("audio stop", false);
            }
        } else {
            engine.buffering = true;
        }
        return true;
    }
}
