package app.ui.actions;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;
import app.actions.ProviderFlags;
import app.channels.TaskScheduler;
import app.playback.PlaylistStore;
import app.settings.Settings2;
import app.ui.LauncherPanel;
import appnovatica.tv.R;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.MainActivity2;

/** The VOD tile opens the catalogue that the playlist's films fill; folders open down to a film, and back goes up. */
@RunWith(RobolectricTestRunner.class)
public class VodScreenTest {
    static void await(int bit, long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; (ProviderFlags.flags & bit) == 0 && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        for (int i = 0; i < 10; i++, Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
        }
    }

    static String open(ViewGroup grid, String title) throws InterruptedException {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            CharSequence text = ((TextView) grid.getChildAt(i).findViewById(R.id.vod_title)).getText();
            titles.append(text).append(';');
            if (title.contentEquals(text)) {
                grid.getChildAt(i).performClick();
                await(0, 0);
            }
        }
        return titles.toString();
    }

    @Test
    public void vodTileBrowsesPlaylistFilms() throws Exception {
        byte[] m3u = ("#EXTM3U\n#EXTINF:-1 tvg-id=\"one\" group-title=\"News\",News One\nhttp://127.0.0.1/1.ts\n"
                + "#EXTINF:-1 group-title=\"Drama\",Film One\nhttp://127.0.0.1/movie/u/p/11.mkv\n").getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/list.m3u", ex -> {
            ex.sendResponseHeaders(200, m3u.length);
            ex.getResponseBody().write(m3u);
            ex.close();
        });
        server.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(8, 10000);
        PlaylistStore.INSTANCE.replaceItems(new ArrayList<>(), Settings2.preferences());
        PlaylistStore.PlaylistEntry entry = new PlaylistStore.PlaylistEntry("_playlist", "Local", null);
        entry.url = "127.0.0.1:" + server.getAddress().getPort() + "/list.m3u";
        entry.enabled = true;
        PlaylistStore.INSTANCE.updateItem(entry, Settings2.preferences());
        TaskScheduler.channelSource.update(entry);
        // Once the channels are in, the catalogue's refresh loads the playlist's films (flag 0x80).
        await(0x80, 20000);
        server.stop(0);
        MainActivity2 main = activity.getActiveFragment();
        for (Object item : (java.util.List) main.launcher.getValue().items) {
            if (((app.lang.Pair) item).j instanceof LauncherPanel.FolderItem) {
                ((LauncherPanel.LauncherItemView) ((app.lang.Pair) item).e).getHolder().performClick();
            }
        }
        await(0, 0);
        VodFragment vod = (VodFragment) main.hostRef.get();
        assertEquals("Local;", open(vod.dirGridView, "Local").substring(0, 6));
        String movies = activity.getString(R.string.vod_folder_movies);
        open(vod.dirGridView, movies);
        open(vod.dirGridView, "Drama");
        assertEquals("Drama", vod.dirNameView.getText().toString());
        assertEquals("Local \u00bb " + movies, vod.pathView.getText().toString());
        assertEquals("Film One;", open((ViewGroup) vod.itemList, ""));
        // Back goes up one folder.
        vod.isOverlay();
        assertEquals(movies, vod.dirNameView.getText().toString());
    }
}
