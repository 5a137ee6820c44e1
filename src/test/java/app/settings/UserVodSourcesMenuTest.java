package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.widget.EditText;

import app.TestRigs;
import app.channels.CategoryManager;
import app.channels.TaskScheduler;
import app.folder.VodNode;
import app.ui.actions.ProvidersScreenTest;
import appnovatica.tv.R;

import com.sun.net.httpserver.HttpServer;
import java.util.Arrays;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import studio.daldefen.ottnavigator.MainActivity;

/**
 * The media library section of the settings menu, with a provider active at the advanced level: user VOD sources
 * appended in its sources sheet, listed under their names and loaded by the library; a row's sheet renames a source,
 * edits its address or removes it.
 */
@RunWith(RobolectricTestRunner.class)
public class UserVodSourcesMenuTest {
    @Test
    public void sourcesAreAppendedRenamedEditedAndRemoved() throws Exception {
        HttpServer server = TestRigs.serve("/a.m3u", film("Holiday"));
        TestRigs.serve(server, "/b.m3u", film("Winter"));
        TestRigs.serve(server, "/c.m3u", film("Spring"));
        String a = TestRigs.url(server, "/a.m3u"), b = TestRigs.url(server, "/b.m3u"), c = TestRigs.url(server, "/c.m3u");
        TestRigs.addPlaylist("127.0.0.1:1/list.m3u");
        // The section shows at the advanced user level; a source past the first loads with premium.
        Settings2.MODE_SELECTION.set("1");
        m3.b_2.setOwnedForTest(Arrays.asList("premium"));
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            ShadowLooper.idleMainLooper();
            ActionMenu.requireChildUnlock(activity, false);
            ShadowLooper.idleMainLooper();
            ProvidersScreenTest.click(activity.getString(R.string.settings_media_library));
            ProvidersScreenTest.click(activity.getString(R.string.user_vod_sources) + " (json, m3u, otv, xml)");
            ProvidersScreenTest.click(activity.getString(R.string.append_user_source));
            enter(a + ",Films");
            ProvidersScreenTest.click(activity.getString(R.string.append_user_source));
            enter(b + ",Series");
            // An empty entry adds nothing.
            ProvidersScreenTest.click(activity.getString(R.string.append_user_source));
            enter(" ");
            assertEquals(a + ",Films;" + b + ",Series", Settings2.vodSourceUrls.currentValue());
            assertEquals("[№ 1 Films: got 1, № 2 Series: got 1] [Holiday, Winter]", load(2));

            ProvidersScreenTest.click("Films");
            ProvidersScreenTest.click(activity.getString(R.string.ch_manage_rename));
            enter("Movies");
            assertNotNull(ProvidersScreenTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Movies"));
            assertEquals("[№ 1 Movies: got 1, № 2 Series: got 1] [Holiday, Winter]", load(2));

            ProvidersScreenTest.click("Movies");
            ProvidersScreenTest.click(activity.getString(R.string.btn_provider_edit));
            enter(c);
            assertEquals("[№ 1 Movies: got 1, № 2 Series: got 1] [Spring, Winter]", load(2));

            ProvidersScreenTest.click("Series");
            ProvidersScreenTest.click(activity.getString(R.string.btn_provider_delete));
            assertEquals(c + ",Movies", Settings2.vodSourceUrls.currentValue());
            assertEquals("[№ 1 Movies: got 1] [Spring]", load(1));
        } finally {
            m3.b_2.setOwnedForTest(null);
            server.stop(0);
            TaskScheduler.sorter.rootGroup.children.clear();
        }
    }

    private static String film(String title) {
        return "#EXTM3U\n#EXTINF:-1," + title + "\nhttp://127.0.0.1/" + title + ".mp4\n";
    }

    /** Types the text in the newest dialog's entry and applies it. */
    private static void enter(String text) {
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.entry)).setText(text);
        input.findViewById(R.id.btn_apply).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Loads the library afresh and gives what each of the user's sources logged, then the films at its root. */
    private static String load(int sources) throws InterruptedException {
        CategoryManager library = TaskScheduler.sorter;
        library.rootGroup.children.clear();
        CategoryManager.LoadState state = library.refreshSources(false);
        TreeSet<String> logged = new TreeSet<>();
        for (long end = System.currentTimeMillis() + 10000; logged.size() < sources && System.currentTimeMillis() < end; Thread.sleep(20)) {
            for (Object message : state.messages) {
                if (message.toString().startsWith("№") && !message.toString().endsWith(": loading")) {
                    logged.add(message.toString().replaceAll(" in \\d+s$", ""));
                }
            }
        }
        TreeSet<String> films = new TreeSet<>();
        for (VodNode film : library.rootGroup.children) {
            films.add(film.info.title);
        }
        return logged + " " + films;
    }
}
