package studio.daldefen.ottnavigator.search;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.net.Uri;
import app.TestRigs;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.playback.PlaylistStore;
import app.settings.Settings2;
import com.sun.net.httpserver.HttpServer;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The system search asks the provider by its manifest authority once a playlist is loaded. */
@RunWith(RobolectricTestRunner.class)
public class GlobalSearchProviderTest {
    /** Later tests start without this test's playlist. */
    @After
    public void dropPlaylists() {
        PlaylistStore.INSTANCE.replaceItems(new ArrayList<>(), Settings2.preferences());
    }

    @Test
    public void suggestsMatchingChannelsAsDeepLinks() throws Exception {
        HttpServer server = TestRigs.serve("/list.m3u", "#EXTM3U\n#EXTINF:-1 tvg-name=\"j8n1\" group-title=\"J8 News\",News One\nhttp://127.0.0.1/1.ts\n"
                + "#EXTINF:-1 tvg-name=\"j8s2\" group-title=\"J8 Sport\",Sport Two\nhttp://127.0.0.1/2.ts\n"
                + "#EXTINF:-1 tvg-name=\"j8m3\",Music One\nhttp://127.0.0.1/3.ts\n");
        TestRigs.addPlaylist(TestRigs.url(server, "/list.m3u"));
        EpgRepository.reloadAll(TaskScheduler.channelSource, null, null, 2);
        server.stop(0);

        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(Uri.parse("content://appnovatica.tv.search/search_suggest_query/ONE"), null, null, null, null);
        List<String> rows = new ArrayList<>();
        while (cursor.moveToNext()) {
            if ("channel".equals(cursor.getString(12))) {
                rows.add(cursor.getString(1) + "|" + cursor.getString(2) + "|" + cursor.getString(10));
            }
        }
        cursor.close();
        // Channels match by name whatever the case; an ungrouped one falls under its playlist.
        assertEquals("[1. News One|J8 News|ottnav://channel/j8n1, 3. Music One|Local|ottnav://channel/j8m3]", rows.toString());
    }
}
