package app.ui.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.TestRigs;
import app.channels.CategoryManager;
import app.channels.TaskScheduler;
import app.folder.SourceBase;
import app.folder.VodNode;
import app.model2.GroupType;
import app.playback.PlaylistStore;
import app.ui.LauncherPanel;
import appnovatica.tv.R;
import net.steamcrafted.materialiconlib.MaterialIconView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.MainActivity2;
import studio.daldefen.ottnavigator.VodPlayActivity;

/** The VOD tile opens the catalogue that the playlist's films fill; folders open down to a film, whose info shows its title, and back goes up. */
@RunWith(RobolectricTestRunner.class)
public class VodScreenTest {
    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++, Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
        }
    }

    public static String open(ViewGroup grid, String title) throws InterruptedException {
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

    /** Starts with the playlist's films (the catalogue's refresh loads them, flag 0x80) and opens the VOD tile. */
    static MainActivity2 openVod() throws Exception {
        StringBuilder m3u = new StringBuilder("#EXTM3U\n#EXTINF:-1 tvg-id=\"one\" group-title=\"News\",News One\nhttp://127.0.0.1/1.ts\n");
        String[] films = {"One", "Two", "Three", "Four", "Five"};
        for (int i = 0; i < films.length; i++) {
            m3u.append("#EXTINF:-1 group-title=\"Drama\",Film ").append(films[i]).append("\nhttp://127.0.0.1/movie/u/p/1").append(i + 1).append(".mkv\n");
        }
        MainActivity activity = TestRigs.startWithPlaylist(m3u.toString(), TestRigs.flag(0x80));
        // The catalogue loads once a process: a later test finds the first one's films (the same list) under that test's
        // playlist, which is gone, so they would not play; this playlist takes them over.
        own(TaskScheduler.sorter.rootGroup, PlaylistStore.activeItems.get(0).id);
        settle();
        return tile(activity.getActiveFragment());
    }

    /** Hands the VOD nodes under the node that name a playlist to the playlist with the id. */
    static void own(VodNode node, int id) {
        if (node.position != 0) {
            node.position = id;
        }
        for (VodNode child : node.children) {
            own(child, id);
        }
    }

    /** Clicks the VOD tile. */
    public static MainActivity2 tile(MainActivity2 main) throws InterruptedException {
        for (Object item : (java.util.List) main.launcher.getValue().items) {
            if (((app.lang.Pair) item).j instanceof LauncherPanel.FolderItem) {
                ((LauncherPanel.LauncherItemView) ((app.lang.Pair) item).e).getHolder().performClick();
            }
        }
        settle();
        return main;
    }

    @org.junit.After
    public void unpaid() {
        m3.b_2.setOwnedForTest(null);
        TaskScheduler.sorter.showRecent = false;
        TaskScheduler.sorter.rootGroup.children.removeIf(group -> group.index == 9);
    }

    @Test
    public void vodTileBrowsesPlaylistFilms() throws Exception {
        MainActivity2 main = openVod();
        android.app.Activity activity = main.L();
        VodFragment vod = (VodFragment) main.hostRef.get();
        assertEquals("Local;", open(vod.dirGridView, "Local").substring(0, 6));
        String movies = activity.getString(R.string.vod_folder_movies);
        open(vod.dirGridView, movies);
        open(vod.dirGridView, "Drama");
        assertEquals("Drama", vod.dirNameView.getText().toString());
        assertEquals("Local \u00bb " + movies, vod.pathView.getText().toString());
        // A film opens its info, which shows its title in its header and its description.
        assertEquals("Film Five;Film Four;Film One;Film Three;Film Two;", open((ViewGroup) vod.itemList, "Film One"));
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("Film One", ((TextView) info.findViewById(R.id.vod_title)).getText().toString());
        assertEquals("Film One", ((TextView) info.findViewById(R.id.show_name)).getText().toString());
        info.dismiss();
        // Back goes up one folder.
        vod.isOverlay();
        assertEquals(movies, vod.dirNameView.getText().toString());
    }

    /** The root's special folders: all films, highest rated and random open to the playlist's films; "Recently added" comes once a film added in the last 14 days loads, and lists it alone. */
    @Test
    public void rootListsSpecialFolders() throws Exception {
        MainActivity2 main = openVod();
        android.app.Activity activity = main.L();
        VodFragment vod = (VodFragment) main.hostRef.get();
        assertEquals("Local;Category by favorite;Category vr continue;Category movies;Highest rated;Random selection;", open(vod.dirGridView, ""));
        for (int folder : new int[] {R.string.category_movies, R.string.highest_rated, R.string.random_selection}) {
            open(vod.dirGridView, activity.getString(folder));
            assertEquals(activity.getString(folder), vod.dirNameView.getText().toString());
            assertEquals("Film Five;Film Four;Film One;Film Three;Film Two;", open((ViewGroup) vod.itemList, ""));
            vod.isOverlay();
            settle();
        }
        // A source whose films carry the day they were added to the library, as an Xtream listing's do.
        VodNode group = new VodNode(null, GroupType.Group);
        group.setName("Arrivals");
        for (int days : new int[] {1, 30}) {
            VodNode film = new VodNode(group, GroupType.Show);
            film.info.title = "Film " + days;
            film.info.added = (int) (System.currentTimeMillis() / 1000 - days * 86400);
            group.children.add(film);
        }
        TaskScheduler.sorter.loadSource(new SourceBase() {
            public String getName() {
                return "Arrivals";
            }

            public int getType() {
                return 9;
            }

            public java.util.ArrayList<VodNode> getItems(CategoryManager.LoadState state) {
                return new java.util.ArrayList<>(java.util.List.of(group));
            }
        }, new CategoryManager.LoadState(null, 15));
        vod = (VodFragment) tile(main).hostRef.get();
        String recent = activity.getString(R.string.category_recently_added);
        assertTrue(open(vod.dirGridView, recent).contains(recent));
        assertEquals(recent, vod.dirNameView.getText().toString());
        assertEquals("Film 1;", open((ViewGroup) vod.itemList, ""));
    }

    /** The view that shows the text in the newest open dialog that has one, or the nearest parent that listens. */
    static View shown(String text) {
        java.util.List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View view = dialogs.get(i).isShowing() ? ProvidersScreenTest.find(dialogs.get(i).getWindow().getDecorView(), text) : null;
            while (view != null && !view.isClickable()) {
                view = (View) view.getParent();
            }
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** The row that shows the title in the menu of the screen's button; null when the menu has none. */
    static View row(View button, String title) throws InterruptedException {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        button.performClick();
        settle();
        return shown(title);
    }

    /** The row of the screen's settings. */
    static View row(MainActivity2 main, String title) throws InterruptedException {
        return row(((VodFragment) main.hostRef.get()).configButton, title);
    }

    static boolean checked(View row) {
        return ((MaterialIconView) row.findViewById(R.id.bottom_sheet_item_material_icon)).icon == 307;
    }

    static String line(View row) {
        return ((TextView) row.findViewById(R.id.bottom_sheet_item_description)).getText().toString();
    }

    /** Clicks the row, then the choice of the sheet it opens, if any; the screen is built again. */
    static VodFragment choose(MainActivity2 main, String title, String choice) throws InterruptedException {
        row(main, title).performClick();
        settle();
        if (choice != null) {
            shown(choice).performClick();
            settle();
        }
        return (VodFragment) main.hostRef.get();
    }

    @Test
    public void settingsRowsChangeTheScreen() throws Exception {
        MainActivity2 main = openVod();
        android.app.Activity activity = main.L();
        VodFragment vod = (VodFragment) main.hostRef.get();
        open(vod.dirGridView, "Local");
        open(vod.dirGridView, activity.getString(R.string.vod_folder_movies));
        open(vod.dirGridView, "Drama");
        // Folders are listed apart from the films until the row turns that off; the sort order
        // chosen stays when the screen is built again, and "dirs first" is offered once folders
        // are listed among the films.
        String dirSep = activity.getString(R.string.show_dir_sep_from_videos);
        String dirsFirst = activity.getString(R.string.dirs_should_be_first);
        assertNull(row(vod.sortButton, dirsFirst));
        row(vod.sortButton, activity.getString(R.string.sort_order_cba)).performClick();
        settle();
        assertTrue(checked(row(main, dirSep)));
        vod = choose(main, dirSep, null);
        assertEquals(View.GONE, vod.dirListHolder.getVisibility());
        assertFalse(checked(row(main, dirSep)));
        assertEquals("Film Two;Film Three;Film One;Film Four;Film Five;", open((ViewGroup) vod.itemList, ""));
        row(vod.sortButton, dirsFirst).performClick();
        settle();
        assertTrue(checked(row(vod.sortButton, dirsFirst)));
        // The section description: auto detected (hidden on this small screen) until "Yes" shows it.
        String section = activity.getString(R.string.cfg_section_desc);
        assertEquals(activity.getString(R.string.auto_detected), line(row(main, section)));
        assertEquals(View.GONE, vod.descriptionView.getVisibility());
        vod = choose(main, section, activity.getString(R.string.yes));
        assertEquals(View.VISIBLE, vod.descriptionView.getVisibility());
        assertEquals(activity.getString(R.string.yes), line(row(main, section)));
        // Without the info first, a film plays at once.
        String info = activity.getString(R.string.show_info_before_vod);
        assertTrue(checked(row(main, info)));
        vod = choose(main, info, null);
        assertFalse(checked(row(main, info)));
        open((ViewGroup) vod.itemList, "Film Two");
        android.content.Intent started = shadowOf(activity).getNextStartedActivity();
        for (long deadline = System.currentTimeMillis() + 10000; started == null && System.currentTimeMillis() < deadline; settle()) {
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(VodPlayActivity.class.getName(), started.getComponent().getClassName());
        // Local search opens the letter search over the open folder.
        String local = activity.getString(R.string.use_local_search);
        assertFalse(checked(row(main, local)));
        vod = choose(main, local, null);
        assertTrue(checked(row(main, local)));
        vod.searchButton.performClick();
        settle();
        Dialog search = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.btn_backspace) != null).findFirst().orElse(null);
        assertTrue(search != null && search.isShowing());
        // The list view styles: large cards, then the horizontal gallery, which has no folder or section rows.
        String view = activity.getString(R.string.setting_list_view_title);
        vod = choose(main, view, activity.getString(R.string.large_cards));
        assertEquals(0, vod.itemAdapter.spanCount);
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.vod_card_w), vod.itemAdapter.itemSize);
        assertEquals(activity.getString(R.string.large_cards), line(row(main, view)));
        vod = choose(main, view, activity.getString(R.string.horizontal_gallery_view));
        assertEquals(R.id.vod_list_hor, vod.itemList.getId());
        assertEquals(activity.getString(R.string.horizontal_gallery_view), line(row(main, view)));
        assertNull(row(main, dirSep));
        // The gallery hides the names of films that have a poster (premium).
        m3.b_2.setOwnedForTest(java.util.Arrays.asList("premium"));
        String hide = activity.getString(R.string.hide_name_if_has_poster);
        assertFalse(checked(row(main, hide)));
        vod = choose(main, hide, null);
        assertTrue(vod.compactPosters);
        assertTrue(checked(row(main, hide)));
    }
}
