package app.tasks2;

import app.core2.NetworkUtils;
import app.lang.Pair;
import kotlin.jvm.functions.Function0;

/**
 * Runs the Function0 stored as the pair's second value; failures are reported, not thrown.
 */
public final class CallbackRunnable implements Runnable {
    public final Pair pair;

    public CallbackRunnable(Pair pair) {
        this.pair = pair;
    }

    @Override
    public final void run() {
        try {
            ((Function0) this.pair.second).invoke();
        }
        catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
