package app.tasks2;

import app.channels.PlaybackEvents;

/**
 * Tells each playback listener that a provider was deactivated from the apply dialog, so that
 * what it shows is refreshed without that provider.
 */
public final class ChangeListener implements ua.l_2 {
    public final ApplyProviderDialog dialog;

    public ChangeListener(ApplyProviderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Object a(Object listener) {
        ((PlaybackEvents.Listener) listener).onRefresh();
        return kotlin.Unit.INSTANCE;
    }
}
