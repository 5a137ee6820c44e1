// Stand-in for ExoPlayer's Player.Listener as the listener set calls it: a track change and the
// events of one iteration (EventSet, over the raised flags).
package engine;

import events.Payload;

public final class PlayerEvents {
    public interface Handler {
        default void onTrackChanged(int id, int reason) {
        }

        default void onEvents(Track player, EventSet events) {
        }
    }

    public static final class EventSet {
        public final Payload flags;

        public EventSet(Payload flags) {
            this.flags = flags;
        }
    }
}
