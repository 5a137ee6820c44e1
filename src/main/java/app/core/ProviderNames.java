package app.core;

import app.playback.PlaylistStore;
import util.UrlLabels;

/**
 * Provider names under the name that the provider list and the user VOD sources use: the known
 * label of an address (util.UrlLabels) and the title of a new provider (TitleUtils.buildTitle).
 */
public final class ProviderNames {
    public static final ProviderNames INSTANCE = new ProviderNames();

    private ProviderNames() {
    }

    public final String displayName(String url) {
        return UrlLabels.instance.labelFor(url);
    }

    public static String formatTitle(PlaylistStore.PlaylistEntry entry, String url, String fallback, int mask) {
        return TitleUtils.buildTitle(entry, url, fallback, mask);
    }
}
