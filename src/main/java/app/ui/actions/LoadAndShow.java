/*
 * Runnable that closes a delayed progress dialog and then asks the VOD fragment to collect the
 * items of a group and sub-group. An exception from either step goes to
 * NetworkUtils.reportException instead of leaving run.
 */
package app.ui.actions;

import app.core2.NetworkUtils;
import app.folder.VodNode;
import app.tasks2.DelayedProgressDialog;

public final class LoadAndShow implements Runnable {
    public final DelayedProgressDialog progress;
    public final VodFragment fragment;
    public final VodNode group;
    public final VodNode subGroup;

    public LoadAndShow(DelayedProgressDialog progress, VodFragment fragment, VodNode group, VodNode subGroup) {
        this.progress = progress;
        this.fragment = fragment;
        this.group = group;
        this.subGroup = subGroup;
    }

    @Override
    public final void run() {
        try {
            // Cancelled first, so the progress dialog is gone even when collectItems throws.
            progress.cancel();
            fragment.collectItems(group, subGroup);
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
