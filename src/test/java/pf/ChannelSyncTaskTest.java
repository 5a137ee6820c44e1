package pf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.lang.Pair;
import app.model2.Channel2;
import app.playback.BaseProvider;
import app.playback.PlaylistStore;
import app.playback.Provider;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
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
        byte[] m3u = ("#EXTM3U\n#EXTINF:-1 tvg-id=\"one\" group-title=\"News\",News One\nhttp://127.0.0.1/1.ts\n"
                + "#EXTINF:-1 group-title=\"Sport\",Sport One\nhttp://127.0.0.1/2.ts\n"
                + "#EXTINF:-1 group-title=\"News\",News Two\nhttp://127.0.0.1/3.ts\n").getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/list.m3u", exchange -> {
            exchange.sendResponseHeaders(200, m3u.length);
            exchange.getResponseBody().write(m3u);
            exchange.close();
        });
        server.start();
        PlaylistStore.PlaylistEntry entry = new PlaylistStore.PlaylistEntry("_playlist", "Local", null);
        entry.provider = (Provider) ((Map) PlaylistStore.providers.getValue()).get("_playlist");
        entry.session = (BaseProvider) entry.provider.factory.invoke(entry);
        entry.session.account = entry;
        entry.url = "127.0.0.1:" + server.getAddress().getPort() + "/list.m3u";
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

    private static String groups(List<Channel2> channels) {
        Map<String, List<String>> groups = new TreeMap<>();
        for (Channel2 channel : channels) {
            groups.computeIfAbsent(channel.category.id, k -> new java.util.ArrayList<>()).add(channel.name);
        }
        return groups.toString();
    }
}
