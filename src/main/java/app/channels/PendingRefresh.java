/*
 * Forces the premium manager's lazy status to be computed; it does nothing when the application
 * has no premium manager, and an exception is passed to NetworkUtils.reportException instead of
 * thrown.
 */
package app.channels;

import app.core2.NetworkUtils;
import app.lang.Lazy;
import premium.PremiumManager;
import studio.daldefen.ottnavigator.BaseApplication;

public final class PendingRefresh implements Runnable {
    @Override
    public final void run() {
        try {
            PremiumManager premium = BaseApplication.AppAccess.get().premiumManager;

            if (premium == null) {
                return;
            }

            Lazy lazy = premium.status;
            lazy.getValue();
            return;
        }
        catch (Exception exception) {
            NetworkUtils.reportException(exception, null);
        }
    }
}
