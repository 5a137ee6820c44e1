/*
 * Runnable that opens the EpgProviderMenu's provider picker when run and sends any exception to
 * NetworkUtils.reportException instead of letting it propagate.
 */
package app.ui.actions;

import app.core2.NetworkUtils;

public final class BackgroundActionTask2 implements Runnable {
    public final EpgProviderMenu target;

    public BackgroundActionTask2(EpgProviderMenu action) {
        this.target = action;
    }

    @Override
    public final void run() {
        try {
            this.target.showProviderPicker();
        } catch (Exception ex) {
            NetworkUtils.reportException(ex, null);
        }
    }
}
