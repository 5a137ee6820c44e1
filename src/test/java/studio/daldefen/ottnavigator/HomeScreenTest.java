package studio.daldefen.ottnavigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.TestRigs;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.core.UiHelper;
import app.playback.PlaylistStore;
import app.settings.AppSettings;
import app.settings.Settings2;
import app.tasks2.ActivityDialog;
import app.tasks2.RadioPlayerWidget;
import app.ui.LauncherPanel;
import app.ui.WallpaperPicker;
import app.ui.actions.ChannelMenu;
import app.ui.actions.ProvidersScreenTest;
import appnovatica.tv.R;
import com.sun.net.httpserver.HttpServer;
import java.util.ArrayList;
import java.util.List;
import net.steamcrafted.materialiconlib.MaterialIconView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import pf.ChannelSyncTask;

/** The home screen's intents, back rule and tiles, on the app from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /** Later tests start without this test's playlist. */
    @After
    public void dropPlaylists() {
        PlaylistStore.INSTANCE.replaceItems(new ArrayList<>(), Settings2.preferences());
    }

    @Test
    public void deepLinksOpenChannelOrWaitForCatalogue() throws Exception {
        MainActivity activity = TestRigs.startWithPlaylist("#EXTM3U\n#EXTINF:-1 tvg-name=\"j8one\" group-title=\"J8 News\",News One\n"
                + "http://127.0.0.1/1.ts\n#EXTINF:-1 tvg-name=\"j8two\" group-title=\"J8 Sport\",Sport Two\nhttp://127.0.0.1/2.ts\n",
                () -> EpgRepository.findChannel(TaskScheduler.channelSource, "j8two") != null);
        shadowOf(activity).clearNextStartedActivities();
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("ottnav://channel/j8two")));
        Intent player = null;
        for (long end = System.currentTimeMillis() + 20000; player == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
            player = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("j8two", player.getStringExtra("channel"));
        // The VOD catalogue is not loaded, so the id waits on the home screen.
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("ottnav://vod/v9")));
        assertEquals("v9", activity.getActiveFragment().pendingVodId);
    }

    @Test
    public void deepLinkOnColdStartWaitsForCatalogue() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ottnav://vod/v7"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("v7", activity.getActiveFragment().pendingVodId);
    }

    @Test
    public void searchIntentOpensSearchWithItsQuery() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onNewIntent(new Intent(Intent.ACTION_SEARCH).putExtra("query", "sport"));
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("sport", ((TextView) dialog.findViewById(R.id.field_search_query)).getText().toString());
    }

    @Test
    public void secondBackWithinTwoSecondsExits() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsTileAndWallpaperPicker() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Dialog before = ShadowDialog.getLatestDialog();
        assertTrue(clickTile(activity, activity.getString(R.string.menu_settings)));
        assertNotSame(before, ShadowDialog.getLatestDialog());

        new WallpaperPicker.WallpaperDialog(15).show(activity);
        ShadowLooper.idleMainLooper();
        Dialog picker = ShadowDialog.getLatestDialog();
        // In touch mode the picker shows its items in a list that stands in for the grid.
        ViewGroup box = (ViewGroup) picker.findViewById(R.id.wallpaper_select_list).getParent();
        ViewGroup grid = (ViewGroup) box.getChildAt(box.getChildCount() - 1);
        grid.getChildAt(3).performClick();
        assertEquals(3, AppSettings.wallpaperIndex.getInt());
        assertFalse(picker.isShowing());
    }

    @Test
    public void studioTileAsksForPremiumThenOpensTheStudio() throws Exception {
        MainActivity activity = startWithChannels();
        shadowOf(activity).clearNextStartedActivities();
        String studio = activity.getString(R.string.studio_mode_title);
        assertTrue(clickTile(activity, studio));
        assertNotNull(ProvidersScreenTest.find(activity.getWindow().getDecorView(), activity.getString(R.string.feature_requires_premium)));
        assertNull(shadowOf(activity).getNextStartedActivity());
        m3.b_2.setOwnedForTest(List.of("premium"));
        try {
            clickTile(activity, studio);
            assertEquals(StudioActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            m3.b_2.setOwnedForTest(null);
        }
    }

    @Test
    public void radioTileIsTitledAndTheUntitledTileAfterItOpensProfiles() throws Exception {
        MainActivity activity = startWithChannels();
        LauncherPanel panel = activity.getActiveFragment().launcher.getValue();
        View radio = ProvidersScreenTest.find(panel.bottomRow, activity.getString(R.string.radio_stations));
        while (!(radio instanceof LauncherPanel.LauncherItemView)) {
            radio = (View) radio.getParent();
        }
        // The next tile in the row has no title or icon in this copy; it opens the user profiles.
        View profiles = panel.bottomRow.getChildAt(panel.bottomRow.indexOfChild(radio) + 1);
        ((LauncherPanel.LauncherItemView) profiles).getHolder().performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(ProvidersScreenTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.user_profiles)));
    }

    @Test
    public void radioTileOpensTheRadioPlayerWithTheStations() throws Exception {
        MainActivity activity = TestRigs.startWithPlaylist("#EXTM3U\n#EXTINF:-1 group-title=\"J7 News\",News Seven\nhttp://127.0.0.1:9/7.ts\n"
                + "#EXTINF:-1 type=\"radio\" group-title=\"J7 Talk\",Talk FM\nhttp://127.0.0.1:9/talk.mp3\n"
                + "#EXTINF:-1 tvg-name=\"j7hits\" group-title=\"Radio Hits\",Hits FM\nhttp://127.0.0.1:9/hits.ism/Manifest\n",
                () -> EpgRepository.findChannel(TaskScheduler.channelSource, "j7hits") != null);
        assertTrue(clickTile(activity, activity.getString(R.string.radio_stations)));
        // The player lists the stations by category: one typed radio, one in a radio category; no TV channel.
        TestRigs.await(() -> shownWith("Radio Hits [1]") != null);
        assertNotNull(ProvidersScreenTest.find(shownWith("Radio Hits [1]").getWindow().getDecorView(), "J7 Talk [1]"));
        assertNull(shownWith("J7 News [1]"));
        ActivityDialog player = radioPlayer();
        RadioPlayerWidget radio = (RadioPlayerWidget) player.owner;
        // A picked station plays in the radio player (a Smooth Streaming address: the other stream types' names are
        // hidden), with no signature check in its way; Back closes the player.
        tap("Radio Hits [1]");
        tap("Hits FM");
        assertEquals("3. Hits FM", radio.views.playingTitle.getText().toString());
        assertEquals("http://127.0.0.1:9/hits.ism/Manifest", radio.playerController.mediaUrl);
        assertTrue(((d5.e1_2) radio.playerController.player).getPlayWhenReady());
        player.onBackPressed();
        assertFalse(player.isShowing());
        // Stations in a category named like their provider ("Local") are listed flat, by the tile and by "Select another" alike.
        HttpServer server = TestRigs.serve("/local.m3u", "#EXTM3U\n#EXTINF:-1 type=\"radio\" group-title=\"Local\",Talk FM\nhttp://127.0.0.1:9/talk.mp3\n"
                + "#EXTINF:-1 type=\"radio\" tvg-name=\"j7jazz\" group-title=\"Local\",Jazz FM\nhttp://127.0.0.1:9/jazz.mp3\n");
        TaskScheduler.channelSource.update(TestRigs.addPlaylist(TestRigs.url(server, "/local.m3u")));
        TestRigs.await(() -> EpgRepository.findChannel(TaskScheduler.channelSource, "j7jazz") != null);
        server.stop(0);
        assertTrue(clickTile(activity, activity.getString(R.string.radio_stations)));
        TestRigs.await(() -> shownWith("Jazz FM") != null);
        tap("Jazz FM");
        radio = (RadioPlayerWidget) radioPlayer().owner;
        radio.views.selectAnotherButton.performClick();
        ShadowLooper.idleMainLooper();
        tap("Talk FM");
        assertEquals("http://127.0.0.1:9/talk.mp3", radio.playerController.mediaUrl);
    }

    /** The newest radio player showing. */
    private static ActivityDialog radioPlayer() {
        ActivityDialog player = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof ActivityDialog && ((ActivityDialog) shown).owner instanceof RadioPlayerWidget && shown.isShowing()) {
                player = (ActivityDialog) shown;
            }
        }
        return player;
    }

    /** The newest dialog showing that shows the text. */
    private static Dialog shownWith(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && ProvidersScreenTest.find(shown.get(i).getWindow().getDecorView(), text) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    @Test
    public void enabledModulesSwitchTheirTiles() throws Exception {
        Settings2.MODE_SELECTION.set("1");
        try {
            MainActivity activity = startWithChannels();
            // A tile shows exactly while its check passes: not the debug-only, archive and timeshift tiles here.
            for (Object built : (List) activity.getActiveFragment().launcher.getValue().items) {
                LauncherPanel.LauncherItemView tile = (LauncherPanel.LauncherItemView) ((app.lang.Pair) built).e;
                assertEquals(((LauncherPanel.LauncherItem) ((app.lang.Pair) built).j).enabledCheck.invoke(tile), tile.getParent() != null);
            }
            // Each module's row in the tiles' settings is a switch; off takes its tile away, on brings it back.
            int[][] modules = {{R.string.menu_live, R.string.menu_live}, {R.string.radio_stations, R.string.radio_stations}, {R.string.settings_epg, R.string.studio_mode_title}};
            for (int[] module : modules) {
                String row = activity.getString(module[0]);
                for (boolean on : new boolean[]{false, true}) {
                    longPress(activity, activity.getString(R.string.menu_settings));
                    ProvidersScreenTest.click(activity.getString(R.string.enabled_modules));
                    assertEquals(!on, switchOn(row));
                    ProvidersScreenTest.click(row);
                    assertEquals(on, switchOn(row));
                    assertEquals(on, findTile(activity, activity.getString(module[1])) != null);
                }
            }
        } finally {
            Settings2.MODE_SELECTION.set(null);
        }
    }

    @Test
    public void tileOrderSheetWithAChannelOnTheMainScreen() throws Exception {
        Settings2.MODE_SELECTION.set("1");
        m3.b_2.setOwnedForTest(List.of("premium"));
        try {
            MainActivity activity = startWithChannels();
            ChannelMenu.showChannelMenu(activity, EpgRepository.findChannel(TaskScheduler.channelSource, "j8one"), null, null, null);
            ShadowLooper.idleMainLooper();
            ProvidersScreenTest.click(activity.getString(R.string.show_on_main_screen));
            assertNotNull(findTile(activity, "News One"));
            String settings = activity.getString(R.string.menu_settings);
            longPress(activity, settings);
            ProvidersScreenTest.click(activity.getString(R.string.launcher_button) + ": " + activity.getString(R.string.select_sort_order));
            ProvidersScreenTest.click(settings);
            ProvidersScreenTest.click("1");
            LauncherPanel panel = activity.getActiveFragment().launcher.getValue();
            assertEquals(0, panel.bottomRow.indexOfChild(findTile(activity, settings)));
            assertNotNull(findTile(activity, "News One"));
        } finally {
            m3.b_2.setOwnedForTest(null);
            Settings2.MODE_SELECTION.set(null);
        }
    }

    /** Starts the home screen with an M3U from 127.0.0.1 stored as the playlist and its channels loaded. */
    static MainActivity startWithChannels() throws Exception {
        HttpServer server = TestRigs.serve("/list.m3u", "#EXTM3U\n#EXTINF:-1 tvg-name=\"j8one\" group-title=\"J8 News\",News One\nhttp://127.0.0.1/1.ts\n");
        new ChannelSyncTask(null, false, TestRigs.addPlaylist(TestRigs.url(server, "/list.m3u")), 0).run();
        server.stop(0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Whether the newest dialog's row with the text shows its switch on. */
    static boolean switchOn(String text) {
        View row = (View) ProvidersScreenTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).getParent();
        return ((MaterialIconView) row.findViewById(R.id.bottom_sheet_item_material_icon)).icon == UiHelper.selectDefault(true);
    }

    /** Long-presses the home tile with the label (its settings open). */
    static void longPress(MainActivity activity, String label) {
        findTile(activity, label).getHolder().performLongClick();
        ShadowLooper.idleMainLooper();
    }

    /** The home tile with the label, or null while none shows. */
    public static LauncherPanel.LauncherItemView findTile(MainActivity activity, String label) {
        LauncherPanel panel = activity.getActiveFragment().launcher.getValue();
        for (int i = 0; i < panel.bottomRow.getChildCount(); i++) {
            View tile = panel.bottomRow.getChildAt(i);
            if (tile instanceof LauncherPanel.LauncherItemView && label.contentEquals(((LauncherPanel.LauncherItemView) tile).getTitle().getText())) {
                return (LauncherPanel.LauncherItemView) tile;
            }
        }
        return null;
    }

    /** Clicks the text in the newest dialog that shows it. */
    private static void tap(String text) {
        View view = ProvidersScreenTest.find(shownWith(text).getWindow().getDecorView(), text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the home tile with the label; answers whether there was one. */
    public static boolean clickTile(MainActivity activity, String label) {
        LauncherPanel.LauncherItemView tile = findTile(activity, label);
        if (tile != null) {
            tile.getHolder().performClick();
        }
        ShadowLooper.idleMainLooper();
        return tile != null;
    }
}
