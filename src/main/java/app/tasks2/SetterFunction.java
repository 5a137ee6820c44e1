/*
 * Callback bound to a SourceLoader. Kind 0 stores a SubtitleSource built from the received string
 * as the holder's track info. Any other kind ignores the argument and sets the holder activity's
 * player playing.
 */
package app.tasks2;

import app.functions.Callback;
import kotlin.Unit;
import app.playback.BasePlayer;
import subtitle.SubtitleSource;

public final class SetterFunction implements Callback {

    public final int kind;
    public final SourceLoader loader;

    public SetterFunction(SourceLoader sourceLoader, int i) {
        this.kind = i;
        this.loader = sourceLoader;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                SourceLoader sourceLoader = this.loader;
                String uuid = (String) obj;
                // Each call replaces any earlier track info on the holder.
                sourceLoader.holder.trackInfo = new SubtitleSource(uuid);
                return Unit.INSTANCE;
            default:
                SourceLoader sourceLoader2 = this.loader;
                BasePlayer basePlayer2 = sourceLoader2.holder.activity.player;
                if (basePlayer2 == null) {
                    basePlayer2 = null;
                }
                basePlayer2.setPlaying(true);
                return Unit.INSTANCE;
        }
    }
}
