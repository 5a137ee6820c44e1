/*
 * Creates the radio's media player on first use, then reloads it and opens the given url for the
 * channel. The player is built with the views' activity context, a title callback and the views'
 * surface, then prepared. It is stored on the widget only after prepare returns, so a failed setup
 * is reported and tried again on the next run. Setup failures stop the task early, while reload or
 * open failures are reported without clearing the stored player.
 */
package app.tasks2;

import android.view.SurfaceView;

import app.core2.NetworkUtils;
import app.channels.Closeables;
import app.units.UnitLabels;
import app.model2.Channel2;
import player.MediaSourcePlayer;

/** Initializes the player if needed and opens the given url */
public final class PlayerLoadTask implements Runnable {
    /** Radio player instance */
    public final RadioPlayerWidget owner;
    public final String url;
    public final Channel2 channel;

    public PlayerLoadTask(RadioPlayerWidget player, String url, Channel2 channel) {
        this.owner = player;
        this.url = url;
        this.channel = channel;
    }

    @Override public final void run() {
        RadioPlayerWidget player = this.owner;
        try {
            if (player.playerController == null) {
                // A setup failure is reported and the task returns, so reload and open are skipped
                // for this run.
                try {
                    String[] labels = UnitLabels.labels;

                    RadioPlayerWidget.RadioPlayerViews views = player.views;
                    if (views == null) {
                        Closeables.hiddenString(135188390608896L, labels);
                        views = null;
                    }
                    d1.q_2 context = views.activity;
                    MediaSourcePlayer audioPlayer = new MediaSourcePlayer(context, true);
                    // Callback that shows the reported title
                    audioPlayer.controller = new PlayerPrepareCallback(player);
                    // Not muted: the radio plays with its sound (enabled starts a player silent).
                    audioPlayer.enabled = false;
                    RadioPlayerWidget.RadioPlayerViews views1 = player.views;
                    if (views1 == null) {
                        Closeables.hiddenString(135196980543488L, labels);
                        views1 = null;
                    }
                    SurfaceView surface = views1.surfaceView;
                    if (surface == null) {
                        Closeables.hiddenString(137164075565056L, labels);
                        surface = null;
                    }
                    audioPlayer.surfaceView = surface;
                    audioPlayer.prepare();
                    // Store player reference only after full initialization; a stored player skips initialization
                    player.playerController = audioPlayer;
                }
                catch (Exception e2) {
                    NetworkUtils.reportException(e2, null);
                    return;
                }
            }
            // Reload comes before open, and each step checks separately that a player is stored.
            if (player.playerController != null) {
                player.playerController.reload();
            }
            if (player.playerController != null) {
                player.playerController.open(url, channel);
            }
        }
        catch (Exception e) {
            // Reload or open failures are reported here; the stored player is kept, so the next
            // run skips setup.
            NetworkUtils.reportException(e, null);
        }
    }
}
