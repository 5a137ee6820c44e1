package app.channels;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

/**
 * Channels that stand in an alternative group (the same channel from several playlists), as the
 * channel icons read them: registry.map is a live view of the current group store, channel to
 * group key.
 */
public final class Duplicates {
    public static final Registry registry = new Registry();

    private Duplicates() {
    }

    public static final class Registry {
        public final Map map = new AbstractMap() {
            @Override
            public Object get(Object channel) {
                return AlternativeChannels.store.byChannel.get(channel);
            }

            @Override
            public boolean isEmpty() {
                return AlternativeChannels.store.byChannel.isEmpty();
            }

            @Override
            public Set entrySet() {
                return AlternativeChannels.store.byChannel.entrySet();
            }
        };
    }
}
