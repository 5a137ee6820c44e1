package app.core;

import app.display.PlaybackState;

import kotlin.jvm.functions.Function0;

/**
 * The name under which the player's tick schedules the programme reload: runs ExclusiveLoadTask,
 * which reloads the current and next show of the state when one is due.
 */
public final class ChannelSettings implements Function0 {
    public final PlaybackState state;
    public final long tick;

    public ChannelSettings(PlaybackState state, long tick) {
        this.state = state;
        this.tick = tick;
    }

    @Override
    public final Object invoke() {
        return new ExclusiveLoadTask(this.state, this.tick).invoke();
    }
}
