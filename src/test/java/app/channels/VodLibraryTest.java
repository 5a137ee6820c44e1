package app.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.TestRigs;
import app.folder.VodNode;
import app.settings.Settings2;
import com.sun.net.httpserver.HttpServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A user VOD source served on 127.0.0.1 joins the library under the root; a hidden group stays hidden. */
@RunWith(RobolectricTestRunner.class)
public class VodLibraryTest {
    @After
    public void emptyLibrary() {
        TaskScheduler.sorter.rootGroup.children.clear();
        TaskScheduler.sorter.hiddenGroupKeys = new java.util.HashSet<>();
    }

    @Test
    public void userSourceLoadsIntoLibrary() throws Exception {
        HttpServer server = TestRigs.serve("/vod.m3u", "#EXTM3U\n#EXTINF:-1 group-title=\"Films\",Holiday (2019)\nhttp://127.0.0.1/holiday.mp4\n"
                + "#EXTINF:-1 group-title=\"Films\",Winter (2020)\nhttp://127.0.0.1/winter.mp4\n");
        Settings2.vodSourceUrls.set(TestRigs.url(server, "/vod.m3u") + ",Films");
        CategoryManager library = TaskScheduler.sorter;
        CategoryManager.LoadState state = library.refreshSources(false);
        long deadline = System.currentTimeMillis() + 10000;
        while (!state.messages.contains("OK") && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        server.stop(0);
        assertTrue(state.messages.toString(), state.messages.contains("OK"));
        assertEquals(1, library.rootGroup.children.size());
        VodNode source = library.rootGroup.children.get(0);
        assertEquals("Films", source.info.title);
        assertEquals("Holiday (2019)", source.children.get(0).info.title);
        assertEquals(2, source.children.size());
        library.hideGroup(source);
        assertTrue(library.isHidden(source));
    }
}
