/*
 * Wraps one dispatch into a Runnable so it can be posted to a handler: run() sends the callback a
 * new SimpleTask carrying kind 1 and the stored key.
 */
package app.core3;

import app.tasks2.DispatchingCallback;

import app.core2.NetworkUtils;

import actions.SimpleTask;

public final class CallbackRunner implements Runnable {

    public final DispatchingCallback callback;
    public final String key;

    @Override
    public final void run() {
        try {
            this.callback.dispatch(
                    new SimpleTask(1, this.key)
            );
            return;
        } catch (Exception error) {
            // Reporting and returning here keeps a failing dispatch from escaping run() on
            // whichever thread executes it.
            NetworkUtils.reportException(error, null);
            return;
        }
    }

    public CallbackRunner(DispatchingCallback callback, String key) {
        this.callback = callback;
        this.key = key;
    }
}
