/*
 * A Runnable posted by the AccountDevicesMenu constructor to show the premium menu. Any exception
 * is logged instead of reaching the handler's thread.
 */
package actions;

import app.core2.NetworkUtils;

public final class RefreshTask implements Runnable {
    public final AccountDevicesMenu menu;

    public RefreshTask(AccountDevicesMenu menu) {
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
