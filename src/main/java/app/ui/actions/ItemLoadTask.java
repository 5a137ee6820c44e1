/*
 * Runnable that closes a pending DelayedProgressDialog and then shows a VodInfoDialog for the item
 * on the host's L() target, reporting any exception.
 */
package app.ui.actions;

import app.core2.NetworkUtils;
import app.folder.VodNode;
import app.tasks2.DelayedProgressDialog;
import app.tasks2.VodInfoDialog;

public final class ItemLoadTask implements Runnable {
    public final DelayedProgressDialog task;
    public final VodNode item;
    public final PlainVodFragment host;

    public ItemLoadTask(DelayedProgressDialog task, VodNode item, PlainVodFragment host) {
        this.task = task;
        this.item = item;
        this.host = host;
    }

    @Override
    public final void run() {
        try {
            // Cancelled first, so the progress dialog is gone before the info dialog opens.
            this.task.cancel();
            new VodInfoDialog(this.item, true).onShow(this.host.L());
        } catch (Exception ex) {
            NetworkUtils.reportException(ex, null);
        }
    }
}
