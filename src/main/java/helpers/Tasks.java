package helpers;

import app.actions.DeferredInitTask;
import app.core.NetworkUtils;

/**
 * The network status load under the name that the connection status screen calls.
 */
public final class Tasks {
    private Tasks() {
    }

    /** NetworkUtils.loadAndPost: loads the network state and posts the callback. */
    public static void loadAndPost(boolean refresh, DeferredInitTask completionCallback) {
        NetworkUtils.loadAndPost(refresh, completionCallback);
    }
}
