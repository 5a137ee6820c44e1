/*
 * Clears the shared modal cache when run, and hands any exception to NetworkUtils.reportException
 * so it does not escape the runnable.
 */
package app.channels;

import app.core2.NetworkUtils;
import app.tasks2.ModalController;

public final class CacheClearTask implements Runnable {
    @Override
    public final void run() {
        try {
            ModalController.Cache.clear();
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
