package app.core;

import app.core2.NetworkUtils;
import app.functions.Action;

/**
 * Runs an optional action and reports any exception instead of letting it reach the handler's
 * looper.
 */
public final class CallbackRunner implements Runnable {
    public final Action callback;

    public CallbackRunner(Action action) {
        this.callback = action;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            Action action = this.callback;
            if (action != null) {
                action.invoke();
            }
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
