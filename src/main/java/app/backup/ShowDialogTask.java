/*
 * Opens an ApplyProviderDialog over ListUtils.copy of PlaylistStore.activeItems for the given
 * activity; any exception is reported and swallowed, so run never throws.
 */
package app.backup;

import android.app.Activity;

import app.core2.NetworkUtils;
import app.collections.ListUtils;
import app.playback.PlaylistStore;
import app.tasks2.ApplyProviderDialog;

public final class ShowDialogTask implements Runnable {
    public final Activity activity;

    public ShowDialogTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            new ApplyProviderDialog(ListUtils.copy(PlaylistStore.activeItems), null, null, 12).show(this.activity);
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
