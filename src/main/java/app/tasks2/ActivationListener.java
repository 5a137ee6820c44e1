package app.tasks2;

import app.channels.PlaybackEvents;

/**
 * Tells each playback listener that a provider was activated from the apply dialog: the channel
 * list changed.
 */
public final class ActivationListener implements ua.l_2 {
    public final ApplyProviderDialog dialog;

    public ActivationListener(ApplyProviderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Object a(Object listener) {
        ((PlaybackEvents.Listener) listener).onChannelListChanged();
        return kotlin.Unit.INSTANCE;
    }
}
