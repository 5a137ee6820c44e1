package app.channels;

import kotlin.jvm.functions.Function1;

/**
 * Provider state changes (ProviderFlags) told to the playback listeners: each registered
 * PlaybackEvents listener gets the action.
 */
public final class ProviderEvents {
    private ProviderEvents() {
    }

    public static void dispatch(Function1 action) {
        PlaybackEvents.dispatch(action);
    }
}
