package data;

import java.util.HashMap;
import java.util.Map;

import app.epg2.Epg;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;
import app.playstate.CacheEntry;
import app.playstate.ConfigLoader;
import app.playstate.ConfigRegistry;

/**
 * Remembers what the player showed last, so that the app can resume it at the next start: a live
 * channel, or an archive show with the position reached in it.
 */
public final class PlaybackHistory {
    private PlaybackHistory() {
    }

    public static void saveChannel(Channel2 channel) {
        if (channel != null) {
            save(channel, null, 0L);
        }
    }

    /** The position is in milliseconds from the show's start. */
    public static void savePosition(Channel2 channel, Show show, long position) {
        if (channel != null) {
            save(channel, show, position);
        }
    }

    private static void save(Channel2 channel, Show show, long position) {
        Map<String, String> data = new HashMap<>();
        data.put("channel", channel.id);
        Channel category = channel.category;
        if (category != null && category.id != null) {
            data.put("category", category.id);
        }
        Epg programme = null;
        if (show != null) {
            data.put("type", "archive");
            data.put("position", String.valueOf(Math.max(0L, position)));
            programme = show.toProgramme();
        } else {
            data.put("type", "live");
        }
        ConfigLoader.put(ConfigRegistry.LAST, new CacheEntry(programme, data, null, 0), null);
    }
}
