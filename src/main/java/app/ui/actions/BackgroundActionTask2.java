package app.ui.actions;

import app.core2.NetworkUtils;

/**
 * Runs an action and reports any exception, keeping failures off the posting thread.
 */
public final class BackgroundActionTask2 implements Runnable {
    public final ActionBus target;

    public BackgroundActionTask2(ActionBus action) {
        this.target = action;
    }

    @Override
    public final void run() {
        try {
            this.target.invoke();
        } catch (Exception ex) {
            NetworkUtils.reportException(ex, null);
        }
    }
}
