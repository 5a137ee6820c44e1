/*
 * A Runnable that relaunches the host's current item with its details through PlaybackLauncher and
 * then finishes the host activity.
 */
package app.actions;

import app.core2.NetworkUtils;
import app.playback.PlaybackLauncher;
import studio.daldefen.ottnavigator.VodPlayController;
import studio.daldefen.ottnavigator.PlayerMenuHost;

public final class SaveAndFinishTask implements Runnable {
    public final PlayerMenuHost activity;

    public SaveAndFinishTask(PlayerMenuHost host) {
        this.activity = host;
    }

    @Override
    public final void run() {
        PlayerMenuHost host = this.activity;
        try {
            // The request is built on the still-running activity, and finish is called only after
            // launch returns; if any step throws, finish is skipped and the error is reported.
            PlaybackLauncher.LaunchRequest launchRequest = new PlaybackLauncher.LaunchRequest(host.activity, false);
            VodPlayController.PlaybackInfo info = host.controller.info;
            launchRequest.item = info.item;
            launchRequest.setDetails(info.details);
            PlaybackLauncher.launch(launchRequest, 2);
            host.activity.finish();
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
