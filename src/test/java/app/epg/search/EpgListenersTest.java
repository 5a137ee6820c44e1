package app.epg.search;

import static org.junit.Assert.assertEquals;

import app.epg2.Epg;
import app.epg2.EpgStore;
import app.playback.PlaylistStore;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.zip.GZIPOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.tukaani.xz.LZMA2Options;
import org.tukaani.xz.XZOutputStream;
import pf.ChannelSyncTask;

/** The guide loads the XMLTV sources that a playlist names (gzip and xz over http) into the store under the channels that their tvg-id names, and reads them back from its file cache; a channel with no tvg tags loads too. */
@RunWith(RobolectricTestRunner.class)
public class EpgListenersTest {
    @Test
    public void playlistGuideSourcesLoadIntoStore() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String host = "127.0.0.1:" + server.getAddress().getPort();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss Z");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis();
        String times = "start=\"" + format.format(new Date(now - 600_000)) + "\" stop=\"" + format.format(new Date(now + 3_000_000)) + "\"";
        // A programme that ended is kept too: without a history setting a channel keeps a day back.
        String ended = "start=\"" + format.format(new Date(now - 7_200_000)) + "\" stop=\"" + format.format(new Date(now - 600_000)) + "\"";
        serve(server, "/list.m3u", ("#EXTM3U url-tvg=\"" + host + "/a.xml.gz," + host + "/b.xml.xz\"\n"
                + "#EXTINF:-1 tvg-id=\"one\",First\nhttp://127.0.0.1/1.ts\n#EXTINF:-1 tvg-id=\"two\",Second\nhttp://127.0.0.1/2.ts\n#EXTINF:-1,Third\nhttp://127.0.0.1/3.ts\n").getBytes(StandardCharsets.UTF_8));
        ByteArrayOutputStream gz = new ByteArrayOutputStream(), xz = new ByteArrayOutputStream();
        try (OutputStream out = new GZIPOutputStream(gz)) {
            out.write(("<tv><channel id=\"one\"><display-name>One</display-name></channel><programme " + ended + " channel=\"one\"><title>Night</title></programme><programme " + times + " channel=\"one\"><title>Morning</title></programme></tv>").getBytes(StandardCharsets.UTF_8));
        }
        try (OutputStream out = new XZOutputStream(xz, new LZMA2Options())) {
            out.write(("<tv><channel id=\"two\"><display-name>Two</display-name></channel><programme " + times + " channel=\"two\"><title>Match</title></programme></tv>").getBytes(StandardCharsets.UTF_8));
        }
        serve(server, "/a.xml.gz", gz.toByteArray());
        serve(server, "/b.xml.xz", xz.toByteArray());
        server.start();
        PlaylistStore.PlaylistEntry entry = new PlaylistStore.PlaylistEntry("_playlist", "Local", null);
        entry.enabled = true;
        entry.url = host + "/list.m3u";
        try {
            PlaylistStore.INSTANCE.updateItem(entry, null);
            new ChannelSyncTask(null, false, entry, 0).run();
            EpgSession session = new EpgSession(true);
            new EpgListeners(session);
            assertEquals("OK", session.keys.get(session.keys.size() - 1));
            assertEquals("Third", app.channels.EpgRepository.findProgramById(app.channels.TaskScheduler.channelSource, "Third").name);
        } finally {
            server.stop(0);
            PlaylistStore.INSTANCE.replaceItems(new java.util.ArrayList<>(), null);
            app.channels.TaskScheduler.repository.setPrograms(new java.util.ArrayList<>(), true);
        }
        EpgStore store = app.epg.EpgHolder.store;
        store.memoryCache.evictAll();
        List<Epg> one = store.query(now - 7_200_000, now + 3_600_000, "First");
        List<Epg> two = store.query(now - 3_600_000, now + 3_600_000, "Second");
        assertEquals("Night Morning Match", one.get(0).title + " " + one.get(1).title + " " + two.get(0).title);
    }

    private static void serve(HttpServer server, String path, byte[] body) {
        server.createContext(path, exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }
}
