package pf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.TestRigs;
import app.channels.TaskScheduler;
import app.lang.Pair;
import app.model2.Channel2;
import app.playback.PlaylistStore;
import app.settings.AppSettings;
import com.sun.net.httpserver.HttpServer;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A playlist account loads its M3U from a local server, grouped by category; when the server is gone, the cached list comes back. */
@RunWith(RobolectricTestRunner.class)
public class ChannelSyncTaskTest {
    @Test
    public void refreshLoadsPlaylistThenFallsBackToCache() throws Exception {
        HttpServer server = TestRigs.serve("/list.m3u", "#EXTM3U\n#EXTINF:-1 tvg-id=\"one\" group-title=\"News\",News One\nhttp://127.0.0.1/1.ts\n"
                + "#EXTINF:-1 group-title=\"Sport\",Sport One\nhttp://127.0.0.1/2.ts\n"
                + "#EXTINF:-1 group-title=\"News\",News Two\nhttp://127.0.0.1/3.ts\n");
        PlaylistStore.PlaylistEntry entry = TestRigs.account(server);
        app.settings.Settings2.useChannelCache.set(true);
        ChannelSyncTask task = new ChannelSyncTask(null, false, entry, 0);

        Pair<Integer, List<Channel2>> loaded = task.fetchSources(entry);
        server.stop(0);
        assertEquals("{News=[News One, News Two], Sport=[Sport One]}", groups(loaded.second));
        assertFalse(entry.usedCache);

        Pair<Integer, List<Channel2>> cached = task.fetchSources(entry);
        assertTrue(entry.usedCache);
        assertEquals(groups(loaded.second), groups(cached.second));
    }

    /** With "Group categories by country" on, a category written "UK|News", "FR: Sport" or "Kids [DE]" becomes its label in the country's folder. */
    @Test
    public void splitCategoriesGoIntoTheirCountryFolder() throws Exception {
        HttpServer server = TestRigs.serve("/list.m3u", "#EXTM3U\n#EXTINF:-1 group-title=\"UK|News\",News One\nhttp://127.0.0.1/1.ts\n"
                + "#EXTINF:-1 group-title=\"FR: Sport\",Sport One\nhttp://127.0.0.1/2.ts\n"
                + "#EXTINF:-1 group-title=\"Kids [DE]\",Kids One\nhttp://127.0.0.1/3.ts\n");
        PlaylistStore.PlaylistEntry entry = TestRigs.account(server);
        AppSettings.splitCategories.setValue(true);
        try {
            List<Channel2> channels = new ChannelSyncTask(null, false, entry, 0).fetchSources(entry).second;
            assertEquals("{kids=[Kids One], news=[News One], sport=[Sport One]}", groups(channels));
            StringBuilder folders = new StringBuilder();
            for (Channel2 channel : channels) {
                folders.append(channel.category.title).append(" in ").append(TaskScheduler.provider.settingsFor(channel.category).folder).append(";");
            }
            assertEquals("News in UK;Sport in FR;Kids in DE;", folders.toString());
        } finally {
            server.stop(0);
            AppSettings.splitCategories.setValue(null);
        }
    }

    private static String groups(List<Channel2> channels) {
        Map<String, List<String>> groups = new TreeMap<>();
        for (Channel2 channel : channels) {
            groups.computeIfAbsent(channel.category.id, k -> new java.util.ArrayList<>()).add(channel.name);
        }
        return groups.toString();
    }
}
