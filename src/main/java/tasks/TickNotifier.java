package tasks;

import app.channels.PlaybackEvents;
import app.functions.Callback;

import kotlin.Unit;

/**
 * Events that the players send to the playback listeners, one per kind. Kind 11 comes from the VOD
 * player once a minute while it plays: the listeners see the position move, as after a seek (the
 * home-screen rows and the search suggestions are refreshed).
 */
public final class TickNotifier implements Callback<Object, Unit> {
    public final int kind;
    public final Object source;

    public TickNotifier(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Unit invoke(Object listener) {
        if (kind == 11) {
            ((PlaybackEvents.Listener) listener).onSeek();
        }
        return Unit.INSTANCE;
    }
}
