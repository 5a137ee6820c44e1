package app.playback;

/**
 * PlaylistStore under the name that the provider factories use: Playlists.PlaylistEntry is the
 * inherited PlaylistStore.PlaylistEntry.
 */
public class Playlists extends PlaylistStore {
}
