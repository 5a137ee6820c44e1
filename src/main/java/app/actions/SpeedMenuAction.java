package app.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import studio.daldefen.ottnavigator.PlayerMenu;
import studio.daldefen.ottnavigator.PlayerMenuHost;

/**
 * The VOD options' speed entry: runs PlaybackMenuTask of the same kind on the player menu that the
 * host is (kind 0 opens the speed choice).
 */
public final class SpeedMenuAction implements Function0<Unit> {
    public final PlayerMenuHost host;
    public final int kind;

    public SpeedMenuAction(PlayerMenuHost host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        new PlaybackMenuTask((PlayerMenu) this.host, this.kind).b();
        return Unit.INSTANCE;
    }
}
