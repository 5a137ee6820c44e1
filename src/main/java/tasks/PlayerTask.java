package tasks;

import app.playback.BasePlayer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Player start steps, chosen by kind. Kind 17: runs the playback setup for the player unless the
 * player was cancelled (a newer start replaced it) before the step ran.
 */
public final class PlayerTask implements Function0<Unit> {
    public final BasePlayer player;
    public final int kind;
    public final Function0 step;

    public PlayerTask(BasePlayer player, int kind, Function0 step) {
        this.player = player;
        this.kind = kind;
        this.step = step;
    }

    @Override
    public final Unit invoke() {
        if (!this.player.cancelled) {
            this.step.invoke();
        }
        return Unit.INSTANCE;
    }
}
