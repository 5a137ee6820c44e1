/*
 * Cancels the progress dialog and hands the scanned list to PlaylistFileProvider.importFiles, as
 * ScanDownloadsRetryTask does, reporting any exception instead of letting it end the thread that
 * runs it.
 */
package app.ui.actions;

import java.util.ArrayList;

import app.core2.NetworkUtils;
import app.tasks2.DelayedProgressDialog;

public final class ScanDownloadsTask implements Runnable {
    public final DelayedProgressDialog dialog;
    public final PlaylistFileProvider provider;
    public final ArrayList found;

    public ScanDownloadsTask(DelayedProgressDialog dialog, PlaylistFileProvider provider, ArrayList found) {
        this.dialog = dialog;
        this.provider = provider;
        this.found = found;
    }

    @Override
    public final void run() {
        try {
            // Cancelling first removes the dialog even when importFiles throws.
            this.dialog.cancel();
            PlaylistFileProvider.importFiles(this.provider, this.found);
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
