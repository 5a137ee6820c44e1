/*
 * Runnable that prepares the player with a URL, optionally queues a seek to a saved position, then
 * starts the PlaybackSetup. Exceptions from any step go to NetworkUtils.reportException, so a
 * failing prepare skips both the seek and start().
 */
package app.playback;

import android.os.Handler;

import app.core2.NetworkUtils;

import java.lang.ref.WeakReference;

import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.PlaybackSetup;

public final class PlaybackStarter
        implements Runnable {

    public final BasePlayer player;
    public final PlaybackSetup setup;
    public final String url;
    public final long position;

    @Override
    public final void run() {
        try {
            // 1. Prepare playback
            BasePlayer playerRef = this.player;
            playerRef.prepare(url);

            // 2. Seek to saved position if valid
            long startPosition = this.position;
            // Positions of 1000 ms or less are ignored. For example, 800 starts from the
            // beginning, while 90000 posts a seek if the player is not busy.
            if (startPosition > 1000L) {
                boolean canSeek = playerRef.isBusy() == false;
                if (canSeek) {
                    PlayerActivity hostActivity = playerRef.hostActivity.activity;

                    // The delay is -1, so the seek is always posted without delay. It is queued on
                    // the main handler and runs later on the main looper, not inside this method.
                    long delayMs = Integer.valueOf(-1).longValue();
                    boolean immediate = (delayMs <= 0L);
                    Runnable deferredSeek = new DeferredSeek(new WeakReference(hostActivity), playerRef, startPosition);

                    if (immediate) {
                        ((Handler) NetworkUtils.mainHandler.getValue()).post(deferredSeek);
                    } else {
                        ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(deferredSeek, delayMs);
                    }
                }
            }

            // 3. Start UI manager
            PlaybackSetup uiManager = this.setup;
            uiManager.start();

        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }

    public PlaybackStarter(BasePlayer player, String url, long position, PlaybackSetup setup) {
        this.player = player;
        this.url = url;
        this.position = position;
        this.setup = setup;
    }
}
