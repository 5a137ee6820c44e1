package app.core;

import app.channels.ProgrammeLoader;
import app.model2.Channel2;
import app.model2.Show;

/** Makes the show that the player HUD falls back to when the guide has no programme at a time. */
public final class ProviderLauncher {

    private ProviderLauncher() {
    }

    /** A placeholder show of the whole hour around the given time, on the channel. */
    public static Show createShow(long time, Channel2 channel) {
        return ProgrammeLoader.showAt(time, channel);
    }
}
