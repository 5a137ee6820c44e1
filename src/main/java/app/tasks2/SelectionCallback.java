package app.tasks2;

import app.display.PlayerKeyHandler;
import app.model2.Channel2;
import app.model2.Show;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A channel and programme chosen in a list over the player: kind 9 plays the channel at that
 * programme in the player that the key handler belongs to.
 */
public final class SelectionCallback implements Function2<Channel2, Show, Unit> {
    public final int kind;
    public final Object target;

    public SelectionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke(Channel2 channel, Show show) {
        if (this.kind == 9 && channel != null) {
            ((PlayerKeyHandler) this.target).activity.playChannel(channel, show, null, 0L, false);
        }
        return Unit.INSTANCE;
    }
}
