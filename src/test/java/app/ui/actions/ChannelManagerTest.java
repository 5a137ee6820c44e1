package app.ui.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.TestRigs;
import app.channels.CatalogueTest;
import app.channels.EpgRepository;
import app.channels.ParentalLock;
import app.channels.ParentalPinTest;
import app.channels.TaskScheduler;
import app.model2.Channel;
import app.model2.Channel2;
import app.core.UiHelper;
import app.lang.Lazy;
import app.tasks.SettingsSupplier;
import app.playback.CategoryType;
import app.ui.LauncherPanel;
import appnovatica.tv.R;
import net.steamcrafted.materialiconlib.MaterialIconView;
import studio.daldefen.ottnavigator.HomeScreenTest;
import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.PlayerRig;

/**
 * The channel manager's sheet walks its channels by category to the channel menu and its categories to a category's menu, and
 * its mass hide picks channels to hide; a category's menu hides and renames it, and a folder's menu opens (premium). In the live
 * list (an M3U from 127.0.0.1) the channel and category rows show their effect: a number, a moved channel, a sort order, a
 * folder; and on the home screen a channel's and a category's tile (the category's opens the live list at it, behind the PIN
 * when restricted; a long press opens the tile's own menu), and the start category.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelManagerTest {
    static Channel2 channel(String id, String name, Channel category) {
        return CatalogueTest.channel(id, name, category);
    }

    /** The rows of the newest manager list; clicks the first one when asked. */
    static ListView list(boolean clickFirst) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.manage_list);
        if (clickFirst) {
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            ShadowLooper.idleMainLooper();
        }
        return list;
    }

    @Test
    public void managerListsAndCategoryMenuHides() throws Exception {
        MainActivity activity = TestRigs.startHome();
        Channel news = new Channel("j9a-films", "Films");
        Channel sport = new Channel("j9a-kids", "Kids");
        TaskScheduler.channelSource.setPrograms(new ArrayList<>(Arrays.asList(channel("j9a-f1", "Film One", news),
                channel("j9a-f2", "Film Two", news), channel("j9a-k1", "Kids One", sport))), false);

        new ManageDialog(null, null, null).openIfAllowed(activity);
        ShadowLooper.idleMainLooper();
        // Channels by category: a category lists its channels, whose rows open the channel menu.
        String channels = activity.getString(R.string.cfg_channel_manager_channels);
        ProvidersScreenTest.click(channels);
        ProvidersScreenTest.click(activity.getString(R.string.category_by_categories));
        ProvidersScreenTest.click("Films");
        assertEquals(channels + "/Films", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.current_filter)).getText().toString());
        assertEquals(2, list(false).getCount());
        Dialog films = ShadowDialog.getLatestDialog();
        list(true);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals("Film One", ((TextView) menu.findViewById(R.id.bottom_sheet_title)).getText().toString());
        // Closing the list goes back to the manager's sheet; its categories list opens a category's menu.
        menu.dismiss();
        films.dismiss();
        ShadowLooper.idleMainLooper();
        ProvidersScreenTest.click(activity.getString(R.string.cfg_channel_manager_categories));
        ProvidersScreenTest.click(activity.getString(R.string.category_by_unsorted));
        assertEquals(Arrays.asList(news, sport), Arrays.asList(list(false).getItemAtPosition(0), list(false).getItemAtPosition(1)));
        list(true);
        assertEquals("Films", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.bottom_sheet_title)).getText().toString());

        m3.b_2.setOwnedForTest(Arrays.asList("premium"));
        try {
            ChannelMenus.showMenu(news, activity, null, 12);
            ShadowLooper.idleMainLooper();
            ProvidersScreenTest.click(activity.getString(R.string.channel_more_hide_desc));
            assertEquals(Boolean.TRUE, news.meta().hidden);

            ChannelMenus.showMenu(sport, activity, null, 12);
            ShadowLooper.idleMainLooper();
            ProvidersScreenTest.click(activity.getString(R.string.ch_manage_rename));
            ChannelMenuItemsTest.type("Children");
            new ManageDialog(null, null, null).openIfAllowed(activity);
            ShadowLooper.idleMainLooper();
            ProvidersScreenTest.click(activity.getString(R.string.cfg_channel_manager_categories));
            ProvidersScreenTest.click(activity.getString(R.string.category_by_unsorted));
            assertTrue(ProvidersScreenTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Children") != null);

            // A category put in a folder folds into it in the full list, and the folder's own menu
            // (rename, main screen) opens.
            sport.meta().folder = "Box";
            for (Object row : EpgRepository.getVisibleChannels(TaskScheduler.channelSource, 7)) {
                if (((Channel) row).type == CategoryType.Fold) {
                    ChannelMenus.showMenu((Channel) row, activity, null, 12);
                }
            }
            ShadowLooper.idleMainLooper();
            Dialog folder = ShadowDialog.getLatestDialog();
            assertEquals("Box", ((TextView) folder.findViewById(R.id.bottom_sheet_title)).getText().toString());
            assertTrue(ProvidersScreenTest.find(folder.getWindow().getDecorView(), activity.getString(R.string.ch_manage_rename)) != null);
        } finally {
            m3.b_2.setOwnedForTest(null);
        }
    }

    @Test
    public void categoryRenamedInCaseKeepsItsChannels() throws Exception {
        MainActivity activity = TestRigs.startHome();
        Channel docs = new Channel("j9e-docs", "Docs");
        TaskScheduler.channelSource.setPrograms(new ArrayList<>(Arrays.asList(channel("j9e-d1", "Doc One", docs),
                channel("j9e-d2", "Doc Two", docs))), false);
        m3.b_2.setOwnedForTest(Arrays.asList("premium"));
        try {
            ChannelMenus.showMenu(docs, activity, null, 12);
            ShadowLooper.idleMainLooper();
            ProvidersScreenTest.click(activity.getString(R.string.ch_manage_rename));
            ChannelMenuItemsTest.type("DOCS");
        } finally {
            m3.b_2.setOwnedForTest(null);
        }
        new ManageDialog(null, null, null).openIfAllowed(activity);
        ShadowLooper.idleMainLooper();
        ProvidersScreenTest.click(activity.getString(R.string.cfg_channel_manager_channels));
        ProvidersScreenTest.click(activity.getString(R.string.category_by_categories));
        ProvidersScreenTest.click("DOCS");
        assertEquals(2, list(false).getCount());
    }

    @Test
    public void massHidePicksTheChannelsToHide() throws Exception {
        MainActivity activity = TestRigs.startHome();
        Channel films = new Channel("j9b-films", "Films");
        Channel2 one = channel("j9b-f1", "Film One", films);
        Channel2 two = channel("j9b-f2", "Film Two", films);
        TaskScheduler.channelSource.setPrograms(new ArrayList<>(Arrays.asList(one, two)), false);
        new ManageDialog(null, null, null).openIfAllowed(activity);
        ShadowLooper.idleMainLooper();
        ProvidersScreenTest.click(activity.getString(R.string.cfg_channel_manager_channels));
        ProvidersScreenTest.click(activity.getString(R.string.mass_hide_header) + ", " + activity.getString(R.string.channel_more_hide_desc));
        ProvidersScreenTest.click("Films");
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.mass_hide_header), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.bottom_sheet_title)).getText().toString());
        // A row is ticked while its channel shows; each tap turns the tick with the hidden flag.
        assertTrue(VodScreenTest.checked(VodScreenTest.shown("2. Film Two")));
        ProvidersScreenTest.click("2. Film Two");
        assertEquals(Boolean.TRUE, two.settings().hidden);
        assertFalse(Boolean.TRUE.equals(one.settings().hidden));
        assertFalse(VodScreenTest.checked(VodScreenTest.shown("2. Film Two")));
        assertTrue(VodScreenTest.checked(VodScreenTest.shown("1. Film One")));
        ProvidersScreenTest.click("2. Film Two");
        assertFalse(Boolean.TRUE.equals(two.settings().hidden));
        assertTrue(VodScreenTest.checked(VodScreenTest.shown("2. Film Two")));
    }

    @Test
    public void categoryRenumberedFromAStartKeepsEveryNumber() throws Exception {
        MainActivity activity = TestRigs.startHome();
        Channel films = new Channel("j9d-films", "Films");
        Channel2 one = channel("j9d-f1", "Film One", films);
        Channel2 two = channel("j9d-f2", "Film Two", films);
        one.settings().number = 2;
        two.settings().number = 1;
        TaskScheduler.channelSource.setPrograms(new ArrayList<>(Arrays.asList(one, two)), false);
        m3.b_2.setOwnedForTest(Arrays.asList("premium"));
        try {
            // Numbered from 1 in list order, each channel keeps the number it was just given.
            ChannelMenus.showMenu(films, activity, null, 12);
            ShadowLooper.idleMainLooper();
            ProvidersScreenTest.click(activity.getString(R.string.action_with_multiple_channels));
            ProvidersScreenTest.click(activity.getString(R.string.ch_opt_change_number));
            ProvidersScreenTest.click("1");
            assertEquals(Integer.valueOf(1), one.settings().number);
            assertEquals(Integer.valueOf(2), two.settings().number);
        } finally {
            m3.b_2.setOwnedForTest(null);
        }
    }

    /** The channel menu tests' M3U (News: One, Sport Two; Sport: Sport Two) loaded by the channel sync, premium bought, home started. */
    final ChannelMenuItemsTest rig = new ChannelMenuItemsTest();
    MainActivity activity;

    void start() throws Exception {
        rig.load();
        activity = rig.activity;
    }

    @After
    public void stop() {
        if (activity != null) {
            rig.stop();
        }
    }

    /** The titles of the live screen's first shown column (categories, or a category's channels), in order. */
    List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (View cell : cells(activity.getWindow().getDecorView())) {
            rows.add(((TextView) cell.findViewById(R.id.item_title)).getText().toString());
        }
        return rows;
    }

    static List<View> cells(View view) {
        List<View> cells = new ArrayList<>();
        if (view instanceof androidx.leanback.widget.VerticalGridView && view.isShown()) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                cells.add(((ViewGroup) view).getChildAt(i));
            }
        }
        for (int i = 0; cells.isEmpty() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            cells = cells(((ViewGroup) view).getChildAt(i));
        }
        return cells;
    }

    /** Long-presses (menu) or clicks the live list's row that shows the text, then clicks the menu rows named. */
    void row(String text, boolean menu, int... picks) throws Exception {
        View cell = cells(activity.getWindow().getDecorView()).get(rows().indexOf(text));
        if (menu) {
            cell.performLongClick();
        } else {
            cell.performClick();
        }
        ShadowLooper.idleMainLooper();
        for (int pick : picks) {
            ProvidersScreenTest.click(activity.getString(pick));
        }
        PlayerRig.settle(500);
    }

    /** Closes the menu left open and goes back up one level of the live list. */
    void back() throws Exception {
        ShadowDialog.getLatestDialog().dismiss();
        activity.onBackPressed();
        PlayerRig.settle(500);
    }

    @Test
    public void liveListShowsNumberMoveSortOrderAndFolder() throws Exception {
        start();
        activity.getActiveFragment().openBrowser();
        ChannelMenuItemsTest.settle(() -> rows().contains("News"));
        row("News", false);
        row("1. One", true, R.string.ch_opt_change_number);
        ChannelMenuItemsTest.type("7");
        // The list shows the number that the channel menu stored, once the category is opened again.
        back();
        row("News", false);
        assertEquals(Arrays.asList("7. One", "2. Sport Two"), rows());
        // Picked up and put one place up, the channel stays there.
        row("2. Sport Two", true, R.string.pos_rearrange);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_reposition_up).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_reposition_ok).performClick();
        PlayerRig.settle(500);
        assertEquals(Arrays.asList("2. Sport Two", "7. One"), rows());
        back();
        row("News", true, R.string.select_sort_order, R.string.settings_channel_sort_mode_name);
        row("News", false);
        assertEquals(Arrays.asList("7. One", "2. Sport Two"), rows());

        // A category placed in a new folder leaves the top level for the folder, which holds it; an empty name changes nothing.
        back();
        row("Sport", true, R.string.place_in_other_category, R.string.channel_move_new_cat);
        ChannelMenuItemsTest.type("");
        assertEquals(Arrays.asList(activity.getString(R.string.category_all_channels), "News", "Sport"), rows());
        row("Sport", true, R.string.place_in_other_category, R.string.channel_move_new_cat);
        ChannelMenuItemsTest.type("Folder A");
        ChannelMenuItemsTest.settle(() -> rows().contains("Folder A"));
        assertFalse(rows().contains("Sport"));
        row("Folder A", false);
        assertEquals(Arrays.asList("Sport"), rows());
    }

    /** Whether the home screen shows a tile with the title. */
    boolean tile(String title) {
        return holder(title) != null;
    }

    /** The clickable part of the home screen's tile with the title, or null. */
    View holder(String title) {
        LauncherPanel.LauncherItemView tile = HomeScreenTest.findTile(activity, title);
        return tile != null ? tile.getHolder() : null;
    }

    /** Opens the channel's (or with none the category's) menu; answers whether its "Show on main screen" row shows it set. */
    boolean onMainScreen(Channel2 channel, Channel category) {
        if (channel != null) {
            ChannelMenu.showChannelMenu(activity, channel, null, null, null);
        } else {
            ChannelMenus.showMenu(category, activity, null, 12);
        }
        ShadowLooper.idleMainLooper();
        View row = (View) ProvidersScreenTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.show_on_main_screen)).getParent();
        return ((MaterialIconView) row.findViewById(R.id.bottom_sheet_item_material_icon)).icon == UiHelper.selectDefault(true);
    }

    @Test
    public void mainScreenTilesAndStartCategory() throws Exception {
        start();
        Channel2 one = rig.channel("c1");
        Channel news = one.category;
        String main = activity.getString(R.string.show_on_main_screen);
        assertFalse(onMainScreen(one, null));
        ProvidersScreenTest.click(main);
        assertTrue(tile("One") && onMainScreen(one, null));
        ProvidersScreenTest.click(main);
        assertFalse(tile("One"));
        assertFalse(onMainScreen(null, news));
        ProvidersScreenTest.click(main);
        assertTrue(tile("News") && onMainScreen(null, news));
        // Started again after "start this category", the app opens the live list.
        ProvidersScreenTest.click(activity.getString(R.string.cat_manage_start_this_cat_on));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ChannelMenuItemsTest.settle(() -> rows().contains("News"));
        assertTrue(rows().contains(activity.getString(R.string.category_all_channels)));
    }

    @Test
    public void homeTilesOpenTheLiveListAndTheirMenus() throws Exception {
        start();
        Channel2 one = rig.channel("c1");
        String main = activity.getString(R.string.show_on_main_screen);
        onMainScreen(one, null);
        ProvidersScreenTest.click(main);
        onMainScreen(null, one.category);
        ProvidersScreenTest.click(main);
        // Restricted, the category's tile asks for the PIN; once it is given, the tile opens the live list at the category.
        ParentalLock.showSetCodeDialog(1, activity, null);
        ChannelMenuItemsTest.type("1234");
        ChannelMenus.showMenu(one.category, activity, null, 12);
        ShadowLooper.idleMainLooper();
        ProvidersScreenTest.click(activity.getString(R.string.ch_man_restrict_access));
        holder("News").performClick();
        ShadowLooper.idleMainLooper();
        ParentalPinTest.unlock();
        holder("News").performClick();
        ChannelMenuItemsTest.settle(() -> rows().contains("2. Sport Two"));
        // Sport's own Sport Two, which "All channels" lists, is not there.
        assertFalse(rows().contains("3. Sport Two"));
        // A long press opens the tile's own menu, the channel's or the category's; the tile stays until that menu takes it off.
        for (String title : new String[] {"One", "News"}) {
            holder(title).performLongClick();
            ShadowLooper.idleMainLooper();
            assertEquals(title, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.bottom_sheet_title)).getText().toString());
            assertTrue(tile(title));
            ProvidersScreenTest.click(main);
            assertFalse(tile(title));
        }
        one.category.meta().restricted = null;
        ParentalLock.restrictedCode = new Lazy<>(new SettingsSupplier(27));
    }
}
