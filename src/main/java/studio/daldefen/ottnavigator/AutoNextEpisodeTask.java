/*
 * Runnable that closes a progress dialog and then either finishes the player activity or asks
 * whether to start the next episode. With a node, a confirm sheet is shown whose two callbacks
 * either finish the activity or bookmark the node and play it. Without a node, the activity
 * finishes at once. Any exception is passed to NetworkUtils.reportException instead of escaping.
 */
package studio.daldefen.ottnavigator;

import appnovatica.tv.R;

import app.tasks2.BottomSheet;
import app.tasks2.DelayedProgressDialog;

import app.core2.NetworkUtils;
import app.core2.Timeout;

import app.folder.VodNode;

public final class AutoNextEpisodeTask implements Runnable {
    public final DelayedProgressDialog dialog;
    public final VodNode node;
    public final VodPlayController controller;

    public AutoNextEpisodeTask(DelayedProgressDialog delayedProgressDialog, VodNode vodNode, VodPlayController abstractPlaybackController) {
        this.dialog = delayedProgressDialog;
        this.node = vodNode;
        this.controller = abstractPlaybackController;
    }

    @Override
    public final void run() {
        Exception failure;
        // The dialog is cancelled first; if that throws, the failure is reported and nothing else
        // runs.
        try {
            this.dialog.cancel();
        } catch (Exception e) {
            failure = e;
            NetworkUtils.reportException(failure, null);
            return;
        }
        VodPlayController controller = this.controller;
        VodNode vodNode = this.node;
        try {
            if (vodNode != null) {
                VodPlayActivity activity = controller.activity;
                String string = BaseApplication.AppAccess.get().getString(R.string.auto_start_next_episode);
                String title = vodNode.info.getTitle();
                long millis = 10 * 1000L;
                Timeout timeout = new Timeout(millis);
                // The ten-second Timeout is kept only while the trial is active; otherwise the
                // sheet gets null.
                if (!BaseApplication.AppAccess.get().isTrialActive()) {
                    timeout = null;
                }
                BottomSheet.Confirm.showConfirm(activity, string, title, timeout, null, new ActivityFinisher(controller), new MarkWatchedAndPlayNext(vodNode, controller), 16);
                return;
            }
            controller.activity.finish();
            return;
        } catch (Exception e) {
            failure = e;
        }
        NetworkUtils.reportException(failure, null);
    }
}
