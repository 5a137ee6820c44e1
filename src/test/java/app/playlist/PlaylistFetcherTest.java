package app.playlist;

import static org.junit.Assert.assertEquals;

import app.TestRigs;
import app.model2.Channel2;
import app.playback.PlaylistStore;
import com.sun.net.httpserver.HttpServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A channel with a runtime-attr-url takes its stream address and tags from that list when it is played. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistFetcherTest {
    @Test
    public void perChannelListGivesStreamAddress() throws Exception {
        HttpServer server = TestRigs.serve("/attr.m3u", "#EXTM3U\n#EXTINF:-1 user-agent=\"Box\",One\nhttp://127.0.0.1/new.ts?t=1\n");
        TestRigs.serve(server, "/list.m3u", "#EXTM3U\n#EXTINF:-1 runtime-attr-url=\"http://" + TestRigs.url(server, "/attr.m3u")
                + "\",One\nhttp://127.0.0.1/old.ts\n");
        PlaylistStore.PlaylistEntry entry = TestRigs.account(server);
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
