/*
 * Calls update on the held SearchDialog when run, reporting any exception through NetworkUtils
 * instead of letting it escape to the posting thread.
 */
package app.tasks2;

public final class SafeTaskRunnable implements Runnable {
    public final SearchDialog task;

    public SafeTaskRunnable(SearchDialog searchDialog) {
        this.task = searchDialog;
    }

    @Override
    public final void run() {
        SearchDialog task = this.task;
        try {
            task.update();
        } catch (Exception ex) {
            app.core2.NetworkUtils.reportException(ex, null);
        }
    }
}
