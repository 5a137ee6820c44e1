/*
 * Runnable posted by MediaSourcePlayer's error listener to reload the same stream with a "ts"
 * source type after a playlist parse failure. It reads the player's current core, URL and referer
 * at run time rather than capturing them, then builds and sets a new media source, prepares the
 * core and starts playback.
 */
package player;

import android.content.Context;
import android.view.View;

import app.core2.NetworkUtils;

import app.media.MediaSourceBuilder;

import app.model2.Channel2;

import playercore.MediaPlayerCore;

import app.lang.Lazy;

import java.lang.ref.WeakReference;

public final class PlaybackRetryTask implements Runnable {
    public final WeakReference<View> viewReference;
    public final MediaSourcePlayer mediaSourcePlayer;

    public PlaybackRetryTask(WeakReference<View> viewReference, MediaSourcePlayer mediaSourcePlayer) {
        this.viewReference = viewReference;
        this.mediaSourcePlayer = mediaSourcePlayer;
    }

    @Override
    public final void run() {

        MediaSourcePlayer mediaSourcePlayer = this.mediaSourcePlayer;
        // Exceptions are caught and passed to NetworkUtils.reportException, so a failure during
        // the retry does not propagate into the Handler that runs this task.
        try {
            WeakReference<View> vr = this.viewReference;
            // A null reference means there was no surface view when the task was posted, and the
            // attachment check is then skipped.
            if (vr != null) {
                View view = vr.get();
                // the player view is gone or detached, so there is nothing to retry
                if (view == null || !view.isAttachedToWindow()) {
                    return;
                }
            }


            MediaPlayerCore mediaPlayerCore = mediaSourcePlayer.player;
            // If the core was cleared meanwhile, no source is set, and the prepare and play steps
            // below skip as well.
            if (mediaPlayerCore != null) {
                Lazy cookieManagerHolder = MediaSourceBuilder.COOKIE_HANDLER;
                Context context = mediaSourcePlayer.context;
                String item = mediaSourcePlayer.mediaUrl;
                WeakReference<Channel2> weakReference = mediaSourcePlayer.refererRef;


                // A collected referer becomes null rather than aborting the retry.
                mediaPlayerCore.setMediaSource(MediaSourceBuilder.buildMediaSource(context, item, "ts",
                        weakReference != null ? weakReference.get() : null, null, null, null, null, 240));
            }

            MediaPlayerCore player = mediaSourcePlayer.player;
            if (player != null) {
                player.prepare();
            }

            player = mediaSourcePlayer.player;
            if (player != null) {
                player.setPlayWhenReady(true);
            }
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
