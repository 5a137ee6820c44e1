package app.ui.actions;

import app.core2.NetworkUtils;
import app.folder.VodNode;
import app.tasks2.DelayedProgressDialog;

/**
 * Posted once a VOD node of the plain VOD screen is ready (its children loaded where needed):
 * closes the progress and opens the node's content in the screen.
 */
public final class VodLoadRunnable implements Runnable {
    public final DelayedProgressDialog progress;
    public final VodNode node;
    public final PlainVodFragment fragment;

    public VodLoadRunnable(DelayedProgressDialog progress, VodNode node, PlainVodFragment fragment) {
        this.progress = progress;
        this.node = node;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        try {
            progress.cancel();
            fragment.loadCategory(node, false);
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
