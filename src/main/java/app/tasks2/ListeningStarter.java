/*
 * Runnable that starts listening on the loader's recognizer with the stored intent; any exception
 * goes to NetworkUtils.reportException instead of escaping run.
 */
package app.tasks2;

import android.content.Intent;

import app.core2.NetworkUtils;

public final class ListeningStarter implements Runnable {
    public final DataLoader owner;
    public final Intent intent;

    public ListeningStarter(DataLoader dataLoader, Intent intent) {
        this.owner = dataLoader;
        this.intent = intent;
    }

    @Override
    public final void run() {
        try {
            this.owner.recognizer().startListening(this.intent);
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
