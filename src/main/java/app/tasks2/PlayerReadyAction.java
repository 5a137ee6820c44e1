/*
 * A callback that, for either kind, stops the player held by the owner SourceLoader's session
 * screen, passing true to stop, and returns Unit. The object passed to invoke is cast to
 * BasePlayer, but the player that gets stopped is the one read from the screen, not that object.
 */
package app.tasks2;

import kotlin.Unit;
import app.functions.Callback;
import app.playback.BasePlayer;

public final class PlayerReadyAction implements Callback {
    public final int kind;
    public final SourceLoader owner;

    @Override
    public final Object invoke(Object obj) {

        switch (this.kind) {
            case 0:
                SourceLoader loader = this.owner;
                BasePlayer basePlayer = (BasePlayer) obj;

                BasePlayer basePlayer2 = loader.session.screen.player;
                (basePlayer2 == null ? null : basePlayer2).stop(true);
                return Unit.INSTANCE;

            default:
                SourceLoader loader2 = this.owner;
                BasePlayer basePlayer3 = (BasePlayer) obj;

                BasePlayer basePlayer4 = loader2.session.screen.player;
                (basePlayer4 == null ? null : basePlayer4).stop(true);
                return Unit.INSTANCE;

        }
    }

    public PlayerReadyAction(SourceLoader obj, int kind) {
        this.kind = kind;
        this.owner = obj;
    }
}
