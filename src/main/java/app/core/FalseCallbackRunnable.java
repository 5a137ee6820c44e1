/*
 * Runnable that hands Boolean.FALSE to a TaskDispatcher; any Exception from it goes to
 * reportException instead of reaching the running thread.
 */
package app.core;

import app.tasks.TaskDispatcher;

public final class FalseCallbackRunnable implements Runnable {

    public final TaskDispatcher callback;

    public FalseCallbackRunnable(final TaskDispatcher taskRunner) {
        super();
        this.callback = taskRunner;
    }

    @Override
    public final void run() {
        try {
            this.callback.invoke(Boolean.FALSE);
        } catch (Exception error) {
            app.core2.NetworkUtils.reportException(error, null);
        }

    }
}
