package app.playstate;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import studio.daldefen.ottnavigator.MainActivity2;

/**
 * An action that the player leaves for the main screen when it closes: kind 10 opens the live
 * channels browser there.
 */
public final class PlaybackReset implements Function2<Object, MainActivity2, Unit> {
    public final int kind;

    public PlaybackReset(int kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Object activity, MainActivity2 screen) {
        if (this.kind == 10) {
            screen.openBrowser();
        }
        return Unit.INSTANCE;
    }
}
