/*
 * Runs on the main thread once the Downloads scan posts it. It cancels the progress dialog and
 * passes the collected list to importFiles, and it reports any exception so that none escapes the
 * handler.
 */
package app.ui.actions;

import java.util.ArrayList;

import app.core2.NetworkUtils;
import app.tasks2.DelayedProgressDialog;

public final class ScanDownloadsRetryTask implements Runnable {
    public final DelayedProgressDialog dialog;
    public final PlaylistFileProvider provider;
    public final ArrayList found;

    public ScanDownloadsRetryTask(DelayedProgressDialog dialog, PlaylistFileProvider provider, ArrayList found) {
        this.dialog = dialog;
        this.provider = provider;
        this.found = found;
    }

    @Override
    public final void run() {
        try {
            // The dialog is cancelled before importing, so it is gone even when importFiles
            // throws.
            this.dialog.cancel();
            PlaylistFileProvider.importFiles(this.provider, this.found);
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
