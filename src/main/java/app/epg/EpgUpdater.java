package app.epg;

import app.core2.NetworkUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Refreshes one guide source: refresh() runs its load off the main thread, one run at a time.
 */
public final class EpgUpdater {
    public final Function0 load;
    public volatile boolean running;

    public EpgUpdater(Function0 load) {
        this.load = load;
    }

    public final void refresh() {
        if (this.running) {
            return;
        }
        this.running = true;
        NetworkUtils.scheduleDefault(() -> {
            try {
                this.load.invoke();
            } finally {
                this.running = false;
            }
            return Unit.INSTANCE;
        });
    }
}
