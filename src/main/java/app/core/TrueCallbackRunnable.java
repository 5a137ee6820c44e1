/*
 * Runnable that hands Boolean.TRUE to a TaskDispatcher; any Exception from it goes to
 * reportException instead of reaching the running thread.
 */
package app.core;

import app.tasks.TaskDispatcher;

public final class TrueCallbackRunnable implements Runnable {

    public final TaskDispatcher callback;

    public TrueCallbackRunnable(final TaskDispatcher taskRunner) {
        super();
        this.callback = taskRunner;
    }

    @Override
    public final void run() {
        try {
            this.callback.invoke(Boolean.TRUE);
        } catch (Exception error) {
            app.core2.NetworkUtils.reportException(error, null);
        }

    }
}
