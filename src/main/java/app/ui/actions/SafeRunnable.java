package app.ui.actions;

import app.core2.NetworkUtils;
import app.tasks2.CustomTabOpener;

/**
 * Runs a custom tab opener and reports any exception instead of letting it reach the thread that
 * runs it.
 */
public final class SafeRunnable implements Runnable {

    public final CustomTabOpener task;

    public SafeRunnable(CustomTabOpener customTabOpener) {
        this.task = customTabOpener;
    }

    /** The provider flow hands the viewer over as the loading dialog that it closes. */
    public SafeRunnable(app.tasks2.LoadingDialog loadingDialog) {
        this((CustomTabOpener) loadingDialog);
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            this.task.execute();
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
