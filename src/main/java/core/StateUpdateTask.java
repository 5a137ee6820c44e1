package core;

import app.core.ExclusiveLoadTask;
import app.display.PlaybackState;

import kotlin.jvm.functions.Function0;

/**
 * The state update that playback start schedules: runs ExclusiveLoadTask, which reloads the
 * session's current and next show when one is due (a tick of -1 reloads only a missing or ended one).
 */
public final class StateUpdateTask implements Function0 {
    public final PlaybackState state;
    public final long tick;

    public StateUpdateTask(PlaybackState state, long tick) {
        this.state = state;
        this.tick = tick;
    }

    @Override
    public final Object invoke() {
        return new ExclusiveLoadTask(this.state, this.tick).invoke();
    }
}
