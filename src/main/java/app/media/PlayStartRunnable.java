/*
 * Calls c with the player's r(), then e, then x(true) on one e1_2, and reports any exception to
 * NetworkUtils instead of throwing it.
 */
package app.media;

import app.core2.NetworkUtils;
import d5.e1_2;

public final class PlayStartRunnable implements Runnable {
    public final e1_2 player;

    public PlayStartRunnable(e1_2 mediaPlayerCore) {
        this.player = mediaPlayerCore;
    }

    @Override
    public final void run() {
        try {
            e1_2 mediaPlayerCore = this.player;
            mediaPlayerCore.c(mediaPlayerCore.r(), -9223372036854775807L);
            mediaPlayerCore.e();
            mediaPlayerCore.x(true);
        } catch (Exception exception) {
            NetworkUtils.reportException(exception, null);
        }
    }
}
