package tv;

import app.display.PlaybackState;
import app.playback.ChannelRequests;
import kotlin.jvm.functions.Function1;

/** The player engine switch, under the name that the player menu's source action calls. */
public final class VideoPlayer {

    public static final class Companion {
        /** Restarts the playback with the engine stored for the channel (see ChannelRequests). */
        public static void reload(int engine, PlaybackState state, Function1 onSwitched) {
            ChannelRequests.Companion.submit(engine, state, onSwitched);
        }
    }
}
