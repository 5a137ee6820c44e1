package app.epg.search;

import app.core2.NetworkUtils;
import kotlin.jvm.functions.Function0;

/**
 * Starts one piece of work: on the main thread at once, or posted to it for later.
 */
public final class SearchTask {
    public final Function0 work;

    public SearchTask(Function0 work) {
        this.work = work;
    }

    /** now true runs the work in this call; false posts it to the main thread. */
    public final void start(boolean now) {
        if (now) {
            this.work.invoke();
        } else {
            NetworkUtils.runOnMain(this.work);
        }
    }
}
