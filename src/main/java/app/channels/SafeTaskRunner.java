/*
 * A Runnable that runs a deferred task and reports any Exception it throws instead of letting it
 * escape; an Error still propagates.
 */
package app.channels;

import app.core2.NetworkUtils;
import app.tasks2.DeferredActionTask;

public final class SafeTaskRunner implements Runnable {
    public final DeferredActionTask task;

    public SafeTaskRunner(DeferredActionTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        try {
            task.run();
        } catch (Exception ex) {
            NetworkUtils.reportException(ex, null);
        }
    }
}
