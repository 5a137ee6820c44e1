/*
 * Runnable that opens the EpgProviderMenu's provider picker when run and sends any exception to
 * NetworkUtils.reportException instead of letting it propagate.
 */
package app.ui.actions;

import app.core2.NetworkUtils;

public final class BackgroundActionTask implements Runnable {
    public final EpgProviderMenu action;

    public BackgroundActionTask(EpgProviderMenu action) {
        this.action = action;
    }

    @Override
    public final void run() {
        try {
            this.action.showProviderPicker();
        } catch (Exception ex) {
            NetworkUtils.reportException(ex, null);
        }
    }
}
