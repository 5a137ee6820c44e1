package app.channels;

import app.core2.NetworkUtils;
import app.util.LazyValue;
import premium.PremiumManager;
import studio.daldefen.ottnavigator.BaseApplication;

/**
 * Forces the premium status to load once; a missing premium manager is skipped and errors are only
 * reported.
 */
public final class PendingRefresh implements Runnable {
    @Override
    public final void run() {
        try {
            PremiumManager premium = BaseApplication.AppAccess.get().premium;

            if (premium == null) {
                return;
            }

            LazyValue lazy = premium.statusLazy;
            lazy.getValue();
            return;
        }
        catch (Exception exception) {
            NetworkUtils.reportException(exception, null);
        }
    }
}
