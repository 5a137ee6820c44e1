/*
 * Installs a player into the playback state's activity and then notifies a callback. The player is
 * reset first and assigned to state.activity.player before the callback runs, so the callback
 * receives a player that is already installed.
 */
package app.playback;

import kotlin.Unit;
import app.display.PlaybackState;
import app.functions.Callback;

public final class AssignAndNotifyAction implements Callback {
    public final Callback<BasePlayer, Unit> callback;
    public final PlaybackState state;

    public AssignAndNotifyAction(PlaybackState state, Callback<? super BasePlayer, Unit> callback) {
        this.state = state;
        this.callback = (Callback<BasePlayer, Unit>) callback;
    }

    @Override
    public final Object invoke(Object argument) {
        BasePlayer player = (BasePlayer) argument;
        player.reset();
        state.activity.player = player;
        callback.invoke(player);
        return Unit.INSTANCE;
    }
}
