package app.actions;

import app.core.PlayerLauncher;
import app.model2.Channel;
import app.model2.Channel2;

import kotlin.Unit;

/**
 * Plays the channel chosen in the live screen's browser: (category, channel). Kind 0 starts the
 * player screen for it from the host activity.
 */
public final class LiveActionHandler implements ua.p_2 {
    public final LiveFragment fragment;
    public final int kind;
    public final d1.q_2 host;

    public LiveActionHandler(LiveFragment fragment, int kind, d1.q_2 host) {
        this.fragment = fragment;
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object j(Object first, Object second) {
        Channel category = (Channel) first;
        Channel2 channel = (Channel2) second;
        if (channel != null && host != null && !host.isFinishing()) {
            PlayerLauncher.startPlayback(host, channel, category);
        }
        return Unit.INSTANCE;
    }
}
