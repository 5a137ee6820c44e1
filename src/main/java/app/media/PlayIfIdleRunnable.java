/*
 * Queued check that restarts a live stream. It acts only if the engine still holds the same e1_2
 * and channel, playback is live, the activity list is empty, no quick switch is pending, h()
 * returns 4 and g() is true. Then it calls c with r() and then e(); in any other case it does
 * nothing.
 */
package app.media;

import app.core2.NetworkUtils;
import app.model2.Channel2;
import d5.e1_2;
import studio.daldefen.ottnavigator.ui.views.ChannelInfoQuickSwitchView;

public final class PlayIfIdleRunnable implements Runnable {
    public final Channel2 channel;
    public final ExoPlaybackEngine engine;
    public final e1_2 player;

    public PlayIfIdleRunnable(ExoPlaybackEngine exoPlaybackEngine, e1_2 mediaPlayerCore, Channel2 channel2) {
        this.engine = exoPlaybackEngine;
        this.player = mediaPlayerCore;
        this.channel = channel2;
    }

    @Override
    public final void run() {
        try {
            ExoPlaybackEngine exoPlaybackEngine = this.engine;
            // The stored player is compared against the engine's current one, so a task queued for
            // a player that has since been replaced does nothing.
            e1_2 mediaPlayerCore = exoPlaybackEngine.player;

            e1_2 target = this.player;
            // Restart only while this player and channel are still current and nothing is shown on top.
            if (mediaPlayerCore != null && mediaPlayerCore == target && exoPlaybackEngine.playbackState.channel.equals(this.channel)) {
                ChannelInfoQuickSwitchView channelInfoQuickSwitchView = null;
                if (this.engine.playbackState.isLive() && this.engine.playbackState.activity.isListEmpty()) {
                    ChannelInfoQuickSwitchView quickSwitchView = this.engine.playbackState.activity.quickSwitchView;
                    if (quickSwitchView != null) {
                        channelInfoQuickSwitchView = quickSwitchView;
                    }
                    if (!channelInfoQuickSwitchView.isSwitchPending() && mediaPlayerCore.h() == 4 && mediaPlayerCore.g()) {
                        app.lang.Lazy lazy = NetworkUtils.sharedLogger;

                        mediaPlayerCore.c(mediaPlayerCore.r(), -9223372036854775807L);
                        mediaPlayerCore.e();
                    }
                }
            }
        } catch (Exception exception) {
            // Any exception, including one from the player calls, is reported rather than
            // propagated.
            NetworkUtils.reportException(exception, null);
        }
    }


}
