package app.channels;

import app.playstate.ConfigLoader;

/**
 * The app's singletons under the names that the channel code reads them by; each field is the
 * instance that TaskScheduler holds.
 */
public final class Services {
    public static final EpgRepository channels = TaskScheduler.channelSource;
    public static final EpgRepository channelStore = TaskScheduler.channelSource;
    public static final ChannelCache channelCache = TaskScheduler.provider;
    public static final ChannelCache channelState = TaskScheduler.provider;
    /** The global settings store that the string settings are read from. */
    public static final Object storage = ConfigLoader.prefs;

    private Services() {
    }
}
