/*
 * Runnable posted by PlayerListener on state 3 that calls showControls(true) on the controller,
 * reporting any exception rather than throwing on the main handler.
 */
package studio.daldefen.ottnavigator;

import app.core2.NetworkUtils;

public final class DelayedStateUpdate implements Runnable {
    public final VodPlayController controller;

    public DelayedStateUpdate(VodPlayController VodPlayController) {
        this.controller = VodPlayController;
    }

    @Override
    public final void run() {
        try {
            this.controller.showControls(true);
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
