package app.playlist;

import static org.junit.Assert.assertEquals;

import app.model2.Channel2;
import app.playback.BaseProvider;
import app.playback.PlaylistStore;
import app.playback.Provider;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A channel with a runtime-attr-url takes its stream address and tags from that list when it is played. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistFetcherTest {
    @Test
    public void perChannelListGivesStreamAddress() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        byte[] m3u = ("#EXTM3U\n#EXTINF:-1 runtime-attr-url=\"" + base + "/attr.m3u\",One\nhttp://127.0.0.1/old.ts\n")
                .getBytes(StandardCharsets.UTF_8);
        byte[] attr = "#EXTM3U\n#EXTINF:-1 user-agent=\"Box\",One\nhttp://127.0.0.1/new.ts?t=1\n".getBytes(StandardCharsets.UTF_8);
        server.createContext("/list.m3u", exchange -> {
            exchange.sendResponseHeaders(200, m3u.length);
            exchange.getResponseBody().write(m3u);
            exchange.close();
        });
        server.createContext("/attr.m3u", exchange -> {
            exchange.sendResponseHeaders(200, attr.length);
            exchange.getResponseBody().write(attr);
            exchange.close();
        });
        server.start();
        PlaylistStore.PlaylistEntry entry = new PlaylistStore.PlaylistEntry("_playlist", "Local", null);
        entry.provider = (Provider) ((Map) PlaylistStore.providers.getValue()).get("_playlist");
        entry.session = (BaseProvider) entry.provider.factory.invoke(entry);
        entry.session.account = entry;
        entry.url = "127.0.0.1:" + server.getAddress().getPort() + "/list.m3u";
        try {
            Channel2 channel = entry.session.getChannels().get(0);
            assertEquals("http://127.0.0.1/new.ts?t=1", entry.session.getTitle(channel));
            assertEquals("Box", channel.getAttribute("ua"));
            assertEquals("One", channel.name);
        } finally {
            server.stop(0);
        }
    }
}
