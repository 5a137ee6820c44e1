package app.channels;

import static org.junit.Assert.assertEquals;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import app.playback.PlaylistStore;
import app.settings.Settings2;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** After a channel load the launcher gets shortcuts to the first channels that have a logo. */
@RunWith(RobolectricTestRunner.class)
public class LauncherShortcutsTest {
    /** Later tests start without this test's playlist. */
    @After
    public void dropPlaylists() {
        PlaylistStore.INSTANCE.replaceItems(new ArrayList<>(), Settings2.preferences());
    }

    @Test
    public void channelLoadPlacesShortcutsForChannelsWithLogos() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        byte[] m3u = ("#EXTM3U\n#EXTINF:-1 tvg-name=\"j8n1\" tvg-logo=\"" + base + "/n1.png\" group-title=\"J8 News\",News One\nhttp://127.0.0.1/1.ts\n"
                + "#EXTINF:-1 tvg-name=\"j8s2\" group-title=\"J8 Sport\",Sport Two\nhttp://127.0.0.1/2.ts\n"
                + "#EXTINF:-1 tvg-name=\"j8m3\" tvg-logo=\"" + base + "/m3.png\",Music Three\nhttp://127.0.0.1/3.ts\n").getBytes(StandardCharsets.UTF_8);
        server.createContext("/", ex -> {
            byte[] body = ex.getRequestURI().getPath().endsWith(".png") ? png.toByteArray() : m3u;
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        PlaylistStore.INSTANCE.replaceItems(new ArrayList<>(), Settings2.preferences());
        PlaylistStore.PlaylistEntry entry = new PlaylistStore.PlaylistEntry("_playlist", "Local", null);
        entry.url = base.substring(7) + "/list.m3u";
        entry.enabled = true;
        PlaylistStore.INSTANCE.updateItem(entry, Settings2.preferences());
        EpgRepository.reloadAll(TaskScheduler.channelSource, null, null, 2);

        ShortcutManager manager = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class);
        List<String> ids = new ArrayList<>();
        for (long end = System.currentTimeMillis() + 10000; ids.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
            for (ShortcutInfo info : manager.getDynamicShortcuts()) {
                ids.add(info.getId() + "=" + info.getShortLabel());
            }
        }
        server.stop(0);
        assertEquals("[j8n1=News One, j8m3=Music Three]", ids.toString());
    }
}
