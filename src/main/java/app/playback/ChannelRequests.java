package app.playback;

import app.display.PlaybackState;
import kotlin.jvm.functions.Function1;
import studio.daldefen.ottnavigator.PlayerActivity;

/**
 * Plays the current item again with another player engine: the caller has stored the engine for
 * the channel (AppInitializer.setChannelPriority), so the restart picks it up.
 */
public final class ChannelRequests {

    public static final class Companion {
        /**
         * Restarts the playback at the same position; onSwitched gets the player that was playing.
         */
        public static void submit(int engine, PlaybackState state, Function1 onSwitched) {
            PlayerActivity activity = state.activity;
            BasePlayer previous = activity.player;
            activity.reload("engine " + engine, true);
            if (onSwitched != null) {
                onSwitched.invoke(previous);
            }
        }
    }
}
