package player;

import app.folder.VodNode;
import app.functions.Callback;
import app.playback.PlaylistStore;

/**
 * A VOD node test by kind; kind 12 matches the nodes that came from the given provider (its
 * source id), the ones dropped when the provider's catalogue is reloaded.
 */
public final class EntryCallback implements Callback<Object, Boolean> {
    public final int kind;
    public final PlaylistStore.PlaylistEntry entry;

    public EntryCallback(int kind, PlaylistStore.PlaylistEntry entry) {
        this.kind = kind;
        this.entry = entry;
    }

    @Override
    public final Boolean invoke(Object node) {
        switch (this.kind) {
            case 12:
            default:
                return ((VodNode) node).position == this.entry.id;
        }
    }
}
