package app.actions;

import android.view.SurfaceView;
import android.view.View;

import app.core.DelayedCallback2;

import app.core2.NetworkUtils;

import app.model2.Channel;
import app.model2.Channel2;

import app.settings.Settings2;

import player.MediaSourcePlayer;
import player.PlayerEngineC;
import player.SurfacePlayer;
import player.VideoPlayer;

public final class PlaybackSetupTask implements Runnable {
    public final LiveFragment fragment;
    public final d1.q_2 context;
    public final Channel2 channel;
    public final Channel category;

    public PlaybackSetupTask(LiveFragment fragment, d1.q_2 context, Channel2 channel, Channel category) {
        this.fragment = fragment;
        this.context = context;
        this.channel = channel;
        this.category = category;
    }

    @Override
    public final void run() {
        LiveFragment liveFragment = this.fragment;
        setup:
        {
            SurfaceView surface;
            int type;
            try {
                View mediaHolder = liveFragment.mediaHolder;
                if (mediaHolder != null) {
                    mediaHolder.setVisibility(0);
                }
                if (liveFragment.player != null) {
                    break setup;
                }
                surface = liveFragment.surfaceView;
                type = Settings2.playerType.getInt();
            } catch (Exception e) {
                NetworkUtils.reportException(e, null);
                return;
            }
            d1.q_2 host = this.context;
            try {
                // the player implementation is picked by the configured player type
                VideoPlayer player;
                if (type != 1) {
                    if (type != 3) {
                        if (type != 6) {
                            player = VideoPlayer.Factory.create(host);
                        } else {
                            player = new PlayerEngineC(host);
                        }
                    } else {
                        player = new SurfacePlayer(host);
                    }
                } else {
                    boolean enabled = Settings2.playerFlag.getBoolean(true);
                    player = new MediaSourcePlayer(host, enabled);
                }
                player.pendingCallback = new DelayedCallback2(1, liveFragment);
                player.surfaceView = surface;
                player.prepare();
                player.enabled = false;
                liveFragment.player = player;
            } catch (Exception e) {
                NetworkUtils.reportException(e, null);
                return;
            }
        }
        try {
            liveFragment.startPlayback(category, channel);
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
