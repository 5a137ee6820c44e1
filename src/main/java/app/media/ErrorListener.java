/*
 * Translates MediaPlayer error callbacks into readable text and reports them to the playback
 * activity as a stop, with false as the second argument.
 */
package app.media;

import android.media.MediaPlayer;
import app.core2.NetworkUtils;
import com.google.android.gms.internal.play_billing.z5_2;

public final class ErrorListener implements MediaPlayer.OnErrorListener {
    public final GuideCallback player;

    public ErrorListener(GuideCallback nativePlaybackEngine) {
        this.player = nativePlaybackEngine;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        String whatName;
        String extraName;
        GuideCallback engine = this.player;
        if (what == 1) {
            whatName = "unspecified";
        } else if (what != 100) {
            if (what != 200) {
                whatName = "?";
            } else {
                whatName = "not valid progressive";
            }
        } else {
            // Only the server-died code sets serverDied on the engine; the other codes change only
            // the text.
            engine.serverDied = true;
            whatName = "server died";
        }
        String whatText = what + " (" + whatName + ")";
        if (extra == -2147483647) {
            extraName = "system error";
        } else if (extra == -1010) {
            extraName = "not supported";
        } else if (extra == -1007) {
            extraName = "malformed stream";
        } else if (extra == -1004) {
            extraName = "network io error";
        } else if (extra == -110) {
            extraName = "timeout";
        } else {
            extraName = "?";
        }
        // Example: what 100 with extra -110 gives whatText "100 (server died)" and extraText "-110
        // + (timeout)".
        String extraText = extra + " + (" + extraName + ")";
        app.lang.Lazy lazy = NetworkUtils.sharedLogger;
        engine.playbackState.activity.onPlaybackStopped(z5_2.j("media error ", whatText, " ", extraText), false);
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // completion listener.
        return true;
    }
}
