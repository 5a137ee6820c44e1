/*
 * Runnable that hands a list of recognised strings to the loader's callback, reporting any
 * exception through NetworkUtils instead of letting it escape the thread that runs it.
 */
package app.tasks2;

import java.util.ArrayList;

import app.core2.NetworkUtils;

public final class DeliverResultsTask implements Runnable {
    public final DataLoader loader;
    public final ArrayList results;

    public DeliverResultsTask(DataLoader dataLoader, ArrayList seed) {
        this.loader = dataLoader;
        this.results = seed;
    }

    public final void run() {
        try {
            this.loader.callback.onResult(this.results);
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
