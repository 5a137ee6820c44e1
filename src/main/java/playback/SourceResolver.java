package playback;

import app.model2.Channel2;
import app.playback.PlaylistStore;

/**
 * Finds the active playlist that a channel came from, for the player's stream log and its search
 * of other airings.
 */
public final class SourceResolver {
    private SourceResolver() {
    }

    /** A playlist source: its id and the name the user gave it. */
    public static final class Source {
        public final int id;
        public final String name;

        public Source(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /** Null when the channel belongs to no active playlist. */
    public static SourceSelection resolve(Channel2 channel) {
        PlaylistStore.PlaylistEntry entry = PlaylistStore.findActiveItem(channel);
        if (entry == null) {
            return null;
        }
        return new SourceSelection(channel, new Source(entry.id, entry.title));
    }

    /** Other airings are looked up only while an active playlist has a provider session for it. */
    public static boolean isEnabled() {
        return PlaylistStore.activeItems != null && PlaylistStore.hasActiveSession();
    }
}
