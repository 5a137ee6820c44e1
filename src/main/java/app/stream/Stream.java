package app.stream;

import app.folder.VodNode;
import app.playback.PlaylistStore;
import app.playback.Provider;

/**
 * The stream that the VOD player plays: its address, the catalogue item, and the provider (the
 * playlist kind) of the playlist that the item was loaded from, when known.
 */
public final class Stream {
    public final String url;
    public final VodNode item;
    public final Provider provider;

    public Stream(String url, VodNode item, Provider provider) {
        this.url = url;
        this.item = item;
        this.provider = provider;
    }

    /** The stream of an address and its item; the provider is the one of the item's playlist. */
    public static Stream of(String url, VodNode item) {
        PlaylistStore.PlaylistEntry entry = item != null && item.position != 0 ? PlaylistStore.findItem(item.position, false) : null;
        return new Stream(url, item, entry != null ? entry.provider : null);
    }
}
