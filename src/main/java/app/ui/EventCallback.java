package app.ui;

import app.channels.PlaybackEvents;
import kotlin.Unit;

/**
 * A call made on every playback-events listener, chosen by kind. Kind 9: the settings changed (a
 * profile switch, say).
 */
public final class EventCallback implements app.functions.Callback<PlaybackEvents.Listener, Unit> {
    public final int kind;

    public EventCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(PlaybackEvents.Listener listener) {
        listener.onSettingsChanged();
        return Unit.INSTANCE;
    }
}
