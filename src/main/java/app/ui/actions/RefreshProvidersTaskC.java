/*
 * Runnable that calls refreshAdapter on the given ProvidersDialog so its list matches
 * PlaylistStore again, reporting, not throwing, any exception.
 */
package app.ui.actions;

import app.core2.NetworkUtils;

public final class RefreshProvidersTaskC implements Runnable {
    public final ProvidersDialog dialog;

    public RefreshProvidersTaskC(ProvidersDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        try {
            dialog.refreshAdapter();
        } catch (Exception ex) {
            NetworkUtils.reportException(ex, null);
        }
    }
}
