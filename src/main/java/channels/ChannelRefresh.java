package channels;

import app.core.Reloader;

/** Asks for the channel lists to be built anew: with reload set, every provider is loaded again. */
public final class ChannelRefresh {
    private ChannelRefresh() {
    }

    public static void post(boolean reload) {
        if (reload && !Reloader.state.running) {
            Reloader.reloadAll();
        }
    }
}
