package app.tasks2;

import app.display.HudUpdateTask;
import app.display.PlaybackState;
import app.model2.Show;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import studio.daldefen.ottnavigator.PlayerActivity;

/**
 * A player task on a show, by kind. Kind 22: timeshift playback ran past the end of its show, so the
 * show found at that time is played from its start on the same channel.
 */
public final class ShowTask implements Function0 {
    public final HudUpdateTask hud;
    public final int kind;
    public final Show show;

    public ShowTask(HudUpdateTask hud, int kind, Show show) {
        this.hud = hud;
        this.kind = kind;
        this.show = show;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 22: {
                PlaybackState state = this.hud.state;
                PlayerActivity.startPlayback(this.hud.activity, 1, this.show, state.channel, state.bread, 1, 0L, false, 64);
                return Unit.INSTANCE;
            }
            default:
                // A kind that no caller uses.
                return Unit.INSTANCE;
        }
    }
}
