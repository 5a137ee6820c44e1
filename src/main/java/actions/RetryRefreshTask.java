/*
 * A Runnable with the same body as RefreshTask. It shows the premium menu and logs any exception
 * instead of letting it reach the running thread.
 */
package actions;

import app.core2.NetworkUtils;

public final class RetryRefreshTask implements Runnable {
    public final AccountDevicesMenu menu;

    public RetryRefreshTask(AccountDevicesMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        try {
            menu.showPremiumMenu();
        } catch (Exception exc) {
            NetworkUtils.logError(exc, null);
        }
    }
}
