package app.callbacks;

import app.display.PlayerKeyHandler;
import app.functions.Callback;
import app.model2.Channel2;
import kotlin.Unit;

/**
 * A channel picked in a list over the player: kind 8 plays it from its start in the player that
 * the key handler belongs to.
 */
public final class ChannelPickedCallback implements Callback<Channel2, Unit> {
    public final int kind;
    public final Object target;

    public ChannelPickedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke(Channel2 channel) {
        if (this.kind == 8 && channel != null) {
            ((PlayerKeyHandler) this.target).activity.playChannel(channel, null, null, 0L, false);
        }
        return Unit.INSTANCE;
    }
}
