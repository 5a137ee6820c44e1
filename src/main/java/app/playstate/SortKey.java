package app.playstate;

import app.playback.PlaylistStore;

/**
 * Comparisons of stored lists, one per kind. Kind 8 orders the playlist providers: pinned ones
 * first, then in the order they were added.
 */
public final class SortKey implements Comparison {
    public final int kind;

    public SortKey(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (kind) {
            case 8: {
                PlaylistStore.PlaylistEntry a = (PlaylistStore.PlaylistEntry) first;
                PlaylistStore.PlaylistEntry b = (PlaylistStore.PlaylistEntry) second;
                if (a.pinned != b.pinned) {
                    return a.pinned ? -1 : 1;
                }
                return Long.compare(a.addedTime, b.addedTime);
            }
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
