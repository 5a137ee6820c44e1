package search;

import app.channels.EpgLoader;
import kotlin.jvm.functions.Function0;

/**
 * The guide load that the settings start by hand: the current guide session is dropped and a new
 * one loads; the callback, when given, runs once the load is started.
 */
public final class SearchTask {
    public final Function0 onStarted;

    public SearchTask(Function0 onStarted) {
        this.onStarted = onStarted;
    }

    public final void start(boolean force) {
        EpgLoader.reload(force);
        if (this.onStarted != null) {
            this.onStarted.invoke();
        }
    }
}
