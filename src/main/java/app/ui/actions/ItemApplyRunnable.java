/*
 * Applies a VOD node's poster to its fragment when run, reporting any exception through
 * NetworkUtils so that it does not propagate out of run() to whatever thread executes it.
 */
package app.ui.actions;

import app.core2.NetworkUtils;
import app.folder.VodNode;

public final class ItemApplyRunnable implements Runnable {

    public final VodFragment owner;
    public final VodNode item;

    public ItemApplyRunnable(VodFragment owner, VodNode item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void run() {
        try {
            this.owner.updatePoster(this.item);
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
