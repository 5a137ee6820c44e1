package helpers;

import app.core.TitleUtils;
import app.playback.PlaylistStore;

/** The title of a new provider (TitleUtils.buildTitle) under the name that the provider list uses. */
public final class ProviderNames {
    private ProviderNames() {
    }

    public static String describe(PlaylistStore.PlaylistEntry entry, String url, String fallback, int mask) {
        return TitleUtils.buildTitle(entry, url, fallback, mask);
    }
}
