package app.ui.actions;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;
import app.TestRigs;
import app.ui.LauncherPanel;
import appnovatica.tv.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.MainActivity2;

/** The VOD tile opens the catalogue that the playlist's films fill; folders open down to a film, whose info shows its title, and back goes up. */
@RunWith(RobolectricTestRunner.class)
public class VodScreenTest {
    static void settle() throws InterruptedException {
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
                settle();
            }
        }
        return titles.toString();
    }

    @Test
    public void vodTileBrowsesPlaylistFilms() throws Exception {
        // Once the channels are in, the catalogue's refresh loads the playlist's films (flag 0x80).
        MainActivity activity = TestRigs.startWithPlaylist("#EXTM3U\n#EXTINF:-1 tvg-id=\"one\" group-title=\"News\",News One\nhttp://127.0.0.1/1.ts\n"
                + "#EXTINF:-1 group-title=\"Drama\",Film One\nhttp://127.0.0.1/movie/u/p/11.mkv\n", TestRigs.flag(0x80));
        settle();
        MainActivity2 main = activity.getActiveFragment();
        for (Object item : (java.util.List) main.launcher.getValue().items) {
            if (((app.lang.Pair) item).j instanceof LauncherPanel.FolderItem) {
                ((LauncherPanel.LauncherItemView) ((app.lang.Pair) item).e).getHolder().performClick();
            }
        }
        settle();
        VodFragment vod = (VodFragment) main.hostRef.get();
        assertEquals("Local;", open(vod.dirGridView, "Local").substring(0, 6));
        String movies = activity.getString(R.string.vod_folder_movies);
        open(vod.dirGridView, movies);
        open(vod.dirGridView, "Drama");
        assertEquals("Drama", vod.dirNameView.getText().toString());
        assertEquals("Local \u00bb " + movies, vod.pathView.getText().toString());
        // A film opens its info, which shows its title in its header and its description.
        assertEquals("Film One;", open((ViewGroup) vod.itemList, "Film One"));
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("Film One", ((TextView) info.findViewById(R.id.vod_title)).getText().toString());
        assertEquals("Film One", ((TextView) info.findViewById(R.id.show_name)).getText().toString());
        info.dismiss();
        // Back goes up one folder.
        vod.isOverlay();
        assertEquals(movies, vod.dirNameView.getText().toString());
    }
}
