package app.core;

import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.core2.NetworkUtils;

import kotlin.Unit;

/**
 * Reloads every provider's channels and guide in the background, as the main screen's reload
 * does (the "reload data" setting row).
 */
public final class Reloader {
    /** Whether a reload that this class started is still running. */
    public static final class State {
        public volatile boolean running;
    }

    public static final State state = new State();

    public static void reloadAll() {
        state.running = true;
        NetworkUtils.scheduleDefault(() -> {
            try {
                EpgRepository.reloadAll(TaskScheduler.channelSource, null, null, 2);
            } finally {
                state.running = false;
            }
            return Unit.INSTANCE;
        });
    }
}
