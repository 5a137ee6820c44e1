/*
 * Wraps an optional Function0 as a Runnable: a null action does nothing, and any Exception it
 * throws goes to NetworkUtils.reportException instead of reaching the thread that runs it.
 */
package app.core;

import app.core2.NetworkUtils;
import kotlin.jvm.functions.Function0;

public final class CallbackRunner implements Runnable {
    public final Function0 callback;

    public CallbackRunner(Function0 action) {
        this.callback = action;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            Function0 action = this.callback;
            if (action != null) {
                action.invoke();
            }
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
