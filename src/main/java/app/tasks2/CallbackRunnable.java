package app.tasks2;

import app.core2.NetworkUtils;
import base.Pair;
import functions.Action;

/**
 * Runs the Action stored as the pair's second value; failures are reported, not thrown.
 */
public final class CallbackRunnable implements Runnable {
    public final Pair pair;

    public CallbackRunnable(Pair pair) {
        this.pair = pair;
    }

    @Override
    public final void run() {
        try {
            ((Action) this.pair.second).run();
        }
        catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
