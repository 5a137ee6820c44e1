package app.playback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

/**
 * A playback switch: each run flips the shared flag and runs the action when the flag turns on.
 */
public final class PlaybackToggle {
    public final Function0 action;

    public PlaybackToggle(Function0 action) {
        this.action = action;
    }

    public static Object run(PlaybackToggle toggle, Ref.BooleanRef flag) {
        flag.element = !flag.element;
        if (flag.element) {
            toggle.action.invoke();
        }
        return Unit.INSTANCE;
    }
}
