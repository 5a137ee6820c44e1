package app.tasks;

import app.display.PlaybackState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import studio.daldefen.ottnavigator.PlayerActivity;

/** A player action chosen by kind; kind 3 starts the channel again from live, without timeshift. */
public final class PlaybackAction implements Function0<Unit> {
    public final int kind;
    public final PlaybackState state;

    public PlaybackAction(int kind, PlaybackState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Unit invoke() {
        PlaybackState state = this.state;
        PlayerActivity.startPlayback(state.activity, 0, state.show, state.channel, state.bread, 0, 0L, false, 112);
        return Unit.INSTANCE;
    }
}
