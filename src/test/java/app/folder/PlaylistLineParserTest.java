package app.folder;

import static org.junit.Assert.assertEquals;

import app.TestRigs;
import app.channels.CategoryManager;
import app.playback.PlaylistStore;
import com.sun.net.httpserver.HttpServer;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Films and series in an M3U are kept out of the channels and come back as the account's VOD tree. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistLineParserTest {
    @Test
    public void moviesAndSeriesFormVodTree() throws Exception {
        HttpServer server = TestRigs.serve("/list.m3u", "#EXTM3U\n#EXTINF:-1 group-title=\"News\",Live One\nhttp://127.0.0.1/live/1.ts\n"
                + "#EXTINF:-1 group-title=\"Drama\",Film One\nhttp://127.0.0.1/movie/u/p/11.mkv\n"
                + "#EXTINF:-1 group-title=\"Shows\",Show S01 E02\nhttp://127.0.0.1/series/u/p/21.mp4\n"
                + "#EXTINF:-1 group-title=\"Shows\",Show S01 E03\nhttp://127.0.0.1/series/u/p/22.mp4\n");
        PlaylistStore.PlaylistEntry entry = TestRigs.account(server);
        try {
            assertEquals(1, entry.session.getChannels().size());
            List<VodNode> roots = entry.session.getVideos(null, new CategoryManager.LoadState(null, 15));
            StringBuilder tree = new StringBuilder();
            for (VodNode root : roots) {
                append(tree, root, "");
            }
            assertEquals("root_vod\n Drama\n  Film One http://127.0.0.1/movie/u/p/11.mkv\nroot_series\n Shows\n  Show\n"
                    + "   Show 1x2 http://127.0.0.1/series/u/p/21.mp4\n   Show 1x3 http://127.0.0.1/series/u/p/22.mp4\n", tree.toString());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void skippedEntryLeavesNoGroupToNextFilm() throws Exception {
        HttpServer server = TestRigs.serve("/list.m3u", "#EXTM3U\n#EXTINF:-1 group-title=\"News\",Live One\nhttp://127.0.0.1/live/1.ts\n"
                + "#EXTINF:-1,Film One\nhttp://127.0.0.1/movie/u/p/11.mkv\n");
        PlaylistStore.PlaylistEntry entry = TestRigs.account(server);
        try {
            assertEquals(1, entry.session.getChannels().size());
            StringBuilder tree = new StringBuilder();
            for (VodNode root : entry.session.getVideos(null, new CategoryManager.LoadState(null, 15))) {
                append(tree, root, "");
            }
            assertEquals("root_vod\n Film One http://127.0.0.1/movie/u/p/11.mkv\n", tree.toString());
        } finally {
            server.stop(0);
        }
    }

    private static void append(StringBuilder tree, VodNode node, String indent) {
        String name = indent.isEmpty() ? node.getAttribute("_bt") : node.info.title;
        tree.append(indent).append(name);
        if (node.info.season > 0) {
            tree.append(' ').append(node.info.season).append('x').append(node.info.episode);
        }
        tree.append(node.label != null && node.children.isEmpty() ? " " + node.label : "").append('\n');
        for (VodNode child : node.children) {
            append(tree, child, indent + " ");
        }
    }
}
