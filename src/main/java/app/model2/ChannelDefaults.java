package app.model2;

import app.actions.SettingsSupplier;
import app.actions.SettingsSupplier2;
import app.lang.Lazy;

/**
 * The two built-in channel groups, made once on first use: all channels, and the favourites.
 */
public final class ChannelDefaults {
    public static final Lazy<Channel> allChannels = new Lazy<>(new SettingsSupplier2(23));
    public static final Lazy<Channel> favoritesGroup = new Lazy<>(new SettingsSupplier(20));
}
