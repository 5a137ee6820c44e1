/*
 * Handles VideoView playback errors by calling setVisible(true) on the owning VideoViewPlayer and
 * returning true, which tells MediaPlayer the error was handled so its completion listener is not
 * called.
 */
package player;

import android.media.MediaPlayer;

import app.core2.NetworkUtils;

import app.lang.Lazy;

public final class ErrorListener implements MediaPlayer.OnErrorListener {
    public final VideoViewPlayer owner;

    public ErrorListener(VideoViewPlayer owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        Lazy sharedLogger = NetworkUtils.sharedLogger;
        this.owner.setVisible(true);
        return true;
    }
}
