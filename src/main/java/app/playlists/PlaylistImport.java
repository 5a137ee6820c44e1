package app.playlists;

import app.playback.PlaylistStore;

/**
 * PlaylistStore under the name that the settings provider factories use: PlaylistImport.PlaylistEntry
 * is the inherited PlaylistStore.PlaylistEntry.
 */
public class PlaylistImport extends PlaylistStore {
}
