package tv;

import app.playback.PlaylistStore;

/**
 * PlaylistStore under the name that the provider auto-setup uses: ProviderRegistry.find and
 * ProviderRegistry.PlaylistEntry are the inherited PlaylistStore members.
 */
public class ProviderRegistry extends PlaylistStore {
}
