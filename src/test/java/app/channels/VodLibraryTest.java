package app.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.TestRigs;
import app.backup.WatchEntry;
import app.folder.VodNode;
import app.model2.GroupType;
import app.settings.Settings2;
import com.sun.net.httpserver.HttpServer;
import java.util.ArrayList;
import java.util.List;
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

    /** Past fifty bookmarks the newest ones stay and the oldest go. */
    @Test
    public void newestBookmarksAreKept() {
        CategoryManager library = TaskScheduler.sorter;
        ArrayList<WatchEntry> saved = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            saved.add(new WatchEntry("Old " + i, null, 0, 1, 0, 0, 0, null, null, null));
        }
        library.bookmarks = saved;
        try {
            for (String title : new String[] {"First", "Second"}) {
                VodNode show = new VodNode(null, GroupType.Show);
                show.position = 1;
                show.info.title = title;
                library.addBookmark(show);
            }
            List<WatchEntry> bookmarks = (List<WatchEntry>) library.bookmarks;
            assertEquals(50, bookmarks.size());
            assertEquals("Second", bookmarks.get(0).title);
            assertEquals("First", bookmarks.get(1).title);
        } finally {
            library.bookmarks = new ArrayList<>();
        }
    }

    @Test
    public void skippedEntryLeavesNoGroupToNextFilm() throws Exception {
        loadSource("/vod.m3u", "#EXTM3U\n#EXTINF:-1 group-title=\"News\",Live One\nhttp://127.0.0.1/live.ts\n"
                + "#EXTINF:-1,Holiday (2019)\nhttp://127.0.0.1/holiday.mp4\n");
        assertEquals("Holiday (2019)", TaskScheduler.sorter.rootGroup.children.get(0).info.title);
    }

    /** A paged JSON source lists its entries. */
    @Test
    public void pagedJsonSourceListsItsFilms() throws Exception {
        loadSource("/pages.json", "{\"next_page_url\": \"\", \"channels\": [{\"title\": \"Holiday\", \"stream_url\": \"http://127.0.0.1/h.mp4\"}]}");
        assertEquals("Holiday", TaskScheduler.sorter.rootGroup.children.get(0).info.title);
    }

    /** Serves the body as the user's VOD source and waits until the catalogue has loaded it. */
    private static void loadSource(String path, String body) throws Exception {
        HttpServer server = TestRigs.serve(path, body);
        Settings2.vodSourceUrls.set(TestRigs.url(server, path) + ",Films");
        CategoryManager.LoadState state = TaskScheduler.sorter.refreshSources(false);
        long deadline = System.currentTimeMillis() + 10000;
        while (!state.messages.contains("OK") && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        server.stop(0);
        assertTrue(state.messages.toString(), state.messages.contains("OK"));
    }
}
