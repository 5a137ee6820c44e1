/*
 * Runs a DataLoader's load on whatever thread executes it, and reports any exception instead of
 * letting it escape.
 */
package app.tasks2;

import app.core2.NetworkUtils;

public final class WorkerRunnable implements Runnable {
    public final DataLoader worker;

    public WorkerRunnable(DataLoader worker) {
        this.worker = worker;
    }

    @Override
    public final void run() {
        try {
            DataLoader.load(this.worker);
        } catch (Exception exception) {
            NetworkUtils.reportException(exception, null);
        }
    }
}
