package app.ui.actions;

import app.core2.NetworkUtils;

/**
 * Runs an action and reports any exception instead of letting it reach the caller's thread.
 */
public final class BackgroundActionTask implements Runnable {
    public final ActionBus action;

    public BackgroundActionTask(ActionBus action) {
        this.action = action;
    }

    @Override
    public final void run() {
        try {
            this.action.invoke();
        } catch (Exception ex) {
            NetworkUtils.reportException(ex, null);
        }
    }
}
