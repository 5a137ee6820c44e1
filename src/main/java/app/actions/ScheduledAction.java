package app.actions;

import app.channels.PlaybackEvents;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Delayed steps without arguments, chosen by kind. Kind 19: the channel icon folder changed, so
 * every listener is told that the channel list changed and shown icons are bound again.
 */
public final class ScheduledAction implements Function0<Unit> {
    public final int kind;

    public ScheduledAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        PlaybackEvents.dispatch(new kotlin.jvm.functions.Function1<PlaybackEvents.Listener, Unit>() {
            @Override
            public Unit invoke(PlaybackEvents.Listener listener) {
                listener.onChannelListChanged();
                return Unit.INSTANCE;
            }
        });
        return Unit.INSTANCE;
    }
}
