/*
 * Finishes starting playback for a ChannelVideoView once the delay posted by bindChannel has
 * passed. It prepares the player, wires in the view's surfaces, reloads when the channel changed,
 * and installs a StreamLoader as the source provider. After that it runs the caller's callback.
 * Any exception during these steps is reported rather than thrown onto the main thread.
 */
package app.tasks;

import android.view.View;

import java.lang.ref.WeakReference;

import app.core2.NetworkUtils;
import app.epg2.Epg;
import app.model2.Channel2;
import player.VideoPlayer;
import kotlin.jvm.functions.Function0;

public final class PlayerStartTask implements Runnable {

    public final ChannelVideoView container;
    public final boolean wasChanged;
    public final Function0 callback;
    public final Epg epg;
    public final Channel2 channel;
    public final WeakReference viewRef;

    public PlayerStartTask(
            WeakReference viewRef,
            ChannelVideoView container,
            boolean wasChanged,
            Function0 callback,
            Epg epg,
            Channel2 channel
    ) {
        this.viewRef = viewRef;
        this.container = container;
        this.wasChanged = wasChanged;
        this.callback = callback;
        this.epg = epg;
        this.channel = channel;
    }

    @Override
    public final void run() {
        ChannelVideoView channelVideoView = container;
        try {
            View view = (View) viewRef.get();
            // The view may have been detached while the start was delayed.
            if (view != null && view.isAttachedToWindow()) {
                // The surfaces are set right after prepare, ahead of the optional reload and the
                // source provider.
                channelVideoView.getPlayer().prepare();
                channelVideoView.getPlayer().surfaceView = channelVideoView.surfaceView;
                channelVideoView.getPlayer().videoView = channelVideoView.videoView;
                // Reloads only when bindChannel found a different previous channel.
                if (wasChanged) channelVideoView.getPlayer().reload();
                VideoPlayer player = channelVideoView.getPlayer();
                player.sourceProvider = new StreamLoader(
                        this.epg, this.channel
                );
                // The player is left hidden here; a null callback is allowed and simply skipped.
                player.setVisible(false);
                if (this.callback != null) this.callback.invoke();
            }
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
