package app.settings;

import static app.ui.actions.ProvidersScreenTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Process;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.TestRigs;
import app.channels.CatalogueTest;
import app.channels.StreamResolver;
import app.channels.TaskScheduler;
import app.core.SourceMap;
import app.core.TimeFormats;
import app.core.UiHelper;
import app.model2.Channel;
import app.model2.Channel2;
import app.tasks2.ActivityDialog;
import app.tasks2.BottomSheet;
import app.tasks2.GridBottomSheet;
import app.ui.actions.ManageDialog;
import app.epg.EpgHolder;
import app.epg.search.EpgListeners;
import app.epg.search.EpgSession;
import app.epg2.Epg;
import pf.ChannelSyncTask;
import app.playback.PlaylistStore;
import app.ui.actions.ProvidersScreenTest;
import com.sun.net.httpserver.HttpServer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import appnovatica.tv.R;
import hints.HintPopup;
import java.util.LinkedHashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.PlayerRig;

/**
 * The settings menu as the main menu opens it: the presets submenu opens in the same sheet, a
 * text setting takes a typed value, stores it and shows it as the row's summary, the presets'
 * section submenu shows its rows, and "Visual" and the extended section show theirs.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsMenuTest {
    /**
     * The general screen (Section lists > Logo prefer): a typed "Ignored words" is stored, shown
     * and dropped from a channel's name when its logo source is matched; "Logo prefer" sets the
     * logo source that the resolver takes.
     */
    @Test
    public void generalRowsReachTheLogoResolver() {
        Dialog sheet = openPresets();
        click(sheet, "Logo prefer");
        click(sheet, "Ignored words");
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.entry)).setText("hd");
        input.findViewById(R.id.btn_apply).performClick();
        ShadowLooper.idleMainLooper();
        View row = (View) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Ignored words").getParent();
        assertEquals("hd", ((TextView) row.findViewById(R.id.bottom_sheet_item_description)).getText().toString());
        Channel2 channel = new Channel2();
        channel.name = "HD Sport";
        LinkedHashMap<String, SourceMap.ChannelName> sources = new LinkedHashMap<>();
        sources.put("sport", new SourceMap.ChannelName("Sport", null, null, null, null, null));
        assertSame(sources.get("sport"), StreamResolver.findMatchingSource(channel, sources));

        openRowBefore(sheet, "Icons dir");
        click(sheet, "Do not show");
        assertEquals("no", StreamResolver.preferredSourceType);
        AppSettings.sourceTypeSetting.setValue(null);
        StreamResolver.preferredSourceType = "auto";
    }

    @Test
    public void presetSectionSubmenuShowsItsRows() {
        Dialog sheet = openPresets();
        click(sheet, "Section desc");

        // The row whose visibility test is ChannelLabel kind 14 is shown.
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Prev n"));
    }

    @Test
    public void visualAndExtendedSectionShowTheirRows() {
        // The expert level, which shows the advanced rows; the level row's own keys are hidden text.
        Settings2.MODE_SELECTION.set("1");
        Dialog sheet = openSettings();
        click(sheet, "Visual");
        click(sheet, "Media tracks sub (CC)");
        assertNotNull(find(sheet.getWindow().getDecorView(), "Opacity"));
        sheet.findViewById(R.id.back).performClick();
        sheet.findViewById(R.id.back).performClick();
        ShadowLooper.idleMainLooper();

        click(sheet, "Extended");
        assertEquals("Extended", ((TextView) sheet.findViewById(R.id.bottom_sheet_title)).getText().toString());
        assertNotNull(find(sheet.getWindow().getDecorView(), "User exp level"));
    }

    /**
     * The extended section's version row over the device, which a long press opens the "Service"
     * screen from, the auto-start choices and the parental rows.
     */
    @Test
    public void extendedSectionRowsShowTheirTexts() {
        Settings2.MODE_SELECTION.set("1");
        Dialog sheet = openSettings();
        click(sheet, "Extended");
        View level = (View) find(sheet.getWindow().getDecorView(), "User exp level").getParent();
        ViewGroup rows = (ViewGroup) level.getParent();
        View version = rows.getChildAt(rows.indexOfChild(level) - 1);
        assertTrue(((TextView) version.findViewById(R.id.bottom_sheet_item_text)).getText().toString().endsWith(" days ago"));
        String device = Build.DEVICE + "/" + Build.MODEL + "/" + Build.MANUFACTURER + "/" + Build.VERSION.SDK_INT + "/";
        assertTrue(((TextView) version.findViewById(R.id.bottom_sheet_item_description)).getText().toString().startsWith(device));
        // A long press on it opens the "Service" screen (no service code is set).
        version.performLongClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Service code"));
        ShadowDialog.getLatestDialog().dismiss();

        click(sheet, "Auto start last channel");
        for (String choice : new String[]{"No", "Yes", "Yes (Menu live)"}) {
            assertNotNull(choice, find(sheet.getWindow().getDecorView(), choice));
        }
        sheet.findViewById(R.id.back).performClick();
        ShadowLooper.idleMainLooper();
        click(sheet, "Child mode (Parental control)");
        assertNotNull(find(sheet.getWindow().getDecorView(), "Child mode number"));
        assertNotNull(find(sheet.getWindow().getDecorView(), "Child categories"));
    }

    /** "No hints" in the extended section stops the hints; "Sys settings" there lists its rows. */
    @Test
    public void extendedSectionTurnsHintsOffAndOpensSysSettings() throws Exception {
        MainActivity activity = openExpertSettings();
        Dialog sheet = ShadowDialog.getLatestDialog();
        View about = (View) find(sheet.getWindow().getDecorView(), "About app").getParent();
        ViewGroup rows = (ViewGroup) about.getParent();
        rows.getChildAt(rows.indexOfChild(about) - 1).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(HintPopup.maybeShowHint(activity, 1, () -> true, () -> "Hint"));
        click(sheet, "No hints");
        assertFalse(HintPopup.maybeShowHint(activity, 2, () -> true, () -> "Hint"));
        click(sheet, "Sys settings");
        assertNotNull(find(sheet.getWindow().getDecorView(), "Run at boot"));
    }

    /** Visual: "Time imp" switches the clock to 12 hours and back; "Text width sz" applies the font weight. */
    @Test
    public void visualRowsSetTheClockAndFontWeight() throws Exception {
        MainActivity activity = openExpertSettings();
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet, "Visual");
        click(sheet, "Time imp");
        assertTrue(TimeFormats.use12Hour);
        click(sheet, "Time imp");
        assertFalse(TimeFormats.use12Hour);
        click(sheet, "Text width sz");
        click(sheet, "Text bold");
        TypedValue font = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.fontFamily, font, true);
        assertEquals("sans-serif-medium", font.string.toString());
    }

    /**
     * The extended section's provider settings: "List channel no country" brings up "Group
     * categories by country", whose switch the channel load's category split reads.
     */
    @Test
    public void extendedProviderRowsReachTheChannelLoad() throws Exception {
        openExpertSettings();
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet, "Extended");
        openRowBefore(sheet, "Auto start last channel");
        assertNull(find(sheet.getWindow().getDecorView(), "Group categories by country"));
        click(sheet, "List channel no country");
        sheet.findViewById(R.id.back).performClick();
        ShadowLooper.idleMainLooper();
        openRowBefore(sheet, "Auto start last channel");
        click(sheet, "Group categories by country");
        assertTrue(AppSettings.splitCategories.isOn());
        AppSettings.splitCategories.setValue(null);
        AppSettings.CLEAN_CHANNEL_NAMES.setValue(null);
    }

    /**
     * "Sys settings": "Run at boot" asks for the boot permission and leaves the player mode as it
     * was; "Exit on back press" closes the app on the second Back.
     */
    @Test
    public void sysSettingsRunAtBootAndExitOnBack() throws Exception {
        MainActivity activity = openExpertSettings();
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet, "Extended");
        click(sheet, "Sys settings");
        click(sheet, "Run at boot");
        assertEquals(Manifest.permission.RECEIVE_BOOT_COMPLETED, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(0, Settings2.playerMode.getInt());
        // The failed signature check's crash ends the process 2 to 20 s after the start
        // (TaskScheduler.scheduleDefaultRange): the record is cleared before each pair of Backs.
        ShadowProcess.clearKilledProcesses();
        activity.onBackPressed();
        activity.onBackPressed();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        click(sheet, "Exit on back press");
        ShadowProcess.clearKilledProcesses();
        activity.onBackPressed();
        activity.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        AppSettings.exitOnBack.setValue(null);
    }

    /**
     * Section lists: "Show channel numbers" set to "Do not show" leaves the numbers out of the names;
     * "Left right as pgdown" makes Right page the channel manager's categories list.
     */
    @Test
    public void presetRowsNumberChannelsAndPageTheManager() throws Exception {
        MainActivity activity = openExpertSettings();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ArrayList<Channel2> channels = new ArrayList<>();
        for (int i = 1; i <= 40; i++) {
            channels.add(CatalogueTest.channel("s38-" + i, "Channel " + i, new Channel("s38-c" + i, "Category " + i)));
        }
        TaskScheduler.channelSource.setPrograms(channels, false);
        Channel news = channels.get(0).category;
        click(sheet, "Section lists");
        click(sheet, "Fold duplicate channels\u2026");
        assertEquals("1. Channel 1", UiHelper.formatNumberedName(news, channels.get(0)));
        click(sheet, "Show channel numbers");
        click(sheet, "Do not show");
        assertEquals("Channel 1", UiHelper.formatNumberedName(news, channels.get(0)));
        sheet.findViewById(R.id.back).performClick();
        ShadowLooper.idleMainLooper();

        click(sheet, "Left right as pgdown");
        new ManageDialog(null, null, null).openIfAllowed(activity);
        ShadowLooper.idleMainLooper();
        ProvidersScreenTest.click(activity.getString(R.string.cfg_channel_manager_categories));
        ProvidersScreenTest.click(activity.getString(R.string.category_by_unsorted));
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.manage_list);
        int last = list.getLastVisiblePosition();
        list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(last + 1, list.getSelectedItemPosition());
    }

    /**
     * A sheet in touch mode opens a row ("Visual") on one tap. On a new sheet, OK still held from
     * the press that opened it (a repeated key-down) runs nothing, though the highlighted row (the
     * extended section's version row) has a long-press action. Robolectric builds every sheet in
     * touch mode (its unattached views read the framework's default), so the key goes to the
     * sheet's key listener as the TV's leanback grid hands it there.
     */
    @Test
    public void sheetOpensARowOnOneTapAndIgnoresAHeldOk() {
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        Dialog sheet = openSettings();
        View row = (View) find(sheet.getWindow().getDecorView(), "Visual").getParent();
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float x = at[0] + row.getWidth() / 2f, y = at[1] + row.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        sheet.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        sheet.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
        assertEquals("Visual", ((TextView) sheet.findViewById(R.id.bottom_sheet_title)).getText().toString());

        Settings2.MODE_SELECTION.set("1");
        sheet = openSettings();
        click(sheet, "Extended");
        BottomSheet menu = (BottomSheet) ((GridBottomSheet) ((ActivityDialog) sheet).owner).onShow.payload;
        menu.gridPresenter.keyListener.onKey(menu.gridPresenter.recyclerView, 23, new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, 23, 1));
        ShadowLooper.idleMainLooper();
        assertSame(sheet, ShadowDialog.getLatestDialog());
        assertTrue(sheet.isShowing());
    }

    private static void openRowBefore(Dialog sheet, String text) {
        View next = (View) find(sheet.getWindow().getDecorView(), text).getParent();
        ViewGroup rows = (ViewGroup) next.getParent();
        rows.getChildAt(rows.indexOfChild(next) - 1).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The EPG section, shown with a provider (its other gate, AppSettings.adsEnabled, is set by
     * nothing in this copy, so the test sets it): "Max EPG history to keep" and "Map channel to
     * EPG" change what the guide keeps of a playlist's url-tvg guide.
     */
    @Test
    public void epgSectionRowsChangeWhatTheGuideKeeps() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss Z");
        long now = System.currentTimeMillis();
        String xml = "<tv><channel id=\"one\"><display-name>One</display-name></channel><channel id=\"x3\"><display-name>Third</display-name></channel>";
        for (String[] show : new String[][]{{"one", "Old", "-50"}, {"one", "Night", "-3"}, {"x3", "Match", "0"}}) {
            long start = now + Long.parseLong(show[2]) * 3_600_000 - 600_000;
            xml += "<programme start=\"" + format.format(new Date(start)) + "\" stop=\"" + format.format(new Date(start + 3_600_000))
                    + "\" channel=\"" + show[0] + "\"><title>" + show[1] + "</title></programme>";
        }
        HttpServer server = TestRigs.serve("/tv.xml", xml + "</tv>");
        // "First" keeps three days of archive, so the guide keeps three days of it unless told less.
        TestRigs.serve(server, "/list.m3u", "#EXTM3U url-tvg=\"" + TestRigs.url(server, "/tv.xml") + "\"\n"
                + "#EXTINF:-1 tvg-id=\"one\" catchup-days=\"3\",First\nhttp://127.0.0.1/1.ts\n#EXTINF:-1,Third\nhttp://127.0.0.1/3.ts\n");
        // The provider that the section needs; its guide loads once the rows are set.
        PlaylistStore.PlaylistEntry entry = TestRigs.addPlaylist("127.0.0.1:1/list.m3u");
        AppSettings.adsEnabled.setValue(true);
        Settings2.MODE_SELECTION.set("1");
        Dialog sheet = openSettings();
        click(sheet, "EPG");
        click(sheet, "Max EPG history to keep");
        click(sheet, "1 Days");
        click(sheet, "Map channel to EPG (Provider)");
        click(sheet, "tvg-id");
        entry.url = TestRigs.url(server, "/list.m3u");
        try {
            assertEquals("Night | | ", guide(entry, now));
            click(sheet, "Max EPG history to keep");
            click(sheet, "Auto detected");
            click(sheet, "Map channel to EPG (Provider)");
            click(sheet, "tvg-id  OR  tvg-name");
            assertEquals("Old Night | Match | ", guide(entry, now));
        } finally {
            server.stop(0);
        }
    }

    /** Loads the playlist and its guide: the titles kept for "First", then for "Third". */
    private static String guide(PlaylistStore.PlaylistEntry entry, long now) {
        new ChannelSyncTask(null, false, entry, 0).run();
        new EpgListeners(new EpgSession(true));
        EpgHolder.store.memoryCache.evictAll();
        StringBuilder titles = new StringBuilder();
        for (String channel : new String[]{"First", "Third"}) {
            for (Object epg : EpgHolder.store.query(now - 200_000_000, now + 3_600_000, channel)) {
                titles.append(((Epg) epg).title).append(' ');
            }
            titles.append("| ");
        }
        return titles.toString();
    }

    /**
     * The player settings, as the launcher's player-settings tile opens them: a "Play action" row
     * binds its key to the action picked, which the player then runs for that key.
     */
    @Test
    public void playActionRowBindsTheKeyInThePlayer() throws Exception {
        openPlayerSettings();
        ProvidersScreenTest.click("Play action");
        ProvidersScreenTest.click("\uD83C\uDD97 OK");
        ProvidersScreenTest.click(PlayerKeys.EXIT.label());

        List<Channel2> channels = PlayerRig.loadPlaylist(PlayerRig.newsChannels().toString());
        PlayerActivity player = PlayerRig.play(new Intent().putExtra("channel", channels.get(0).id));
        player.keyHandler.onKeyDown(23, new KeyEvent(KeyEvent.ACTION_DOWN, 23));
        player.keyHandler.onKeyUp(23, new KeyEvent(KeyEvent.ACTION_UP, 23));
        assertTrue(player.isFinishing());
    }

    /**
     * "Touch control": a "Double tap" row sets what a double tap in its zone of the player does.
     */
    @Test
    public void touchControlRowSetsWhatADoubleTapDoes() throws Exception {
        TestRigs.addPlaylist("127.0.0.1:1/list.m3u");
        Dialog sheet = openSettings();
        click(sheet, "Touch control");
        // The double tap rows follow their header, a zone each, the centre fifth.
        View header = (View) find(sheet.getWindow().getDecorView(), "Double tap").getParent();
        ViewGroup rows = (ViewGroup) header.getParent();
        rows.getChildAt(rows.indexOfChild(header) + 5).performClick();
        ShadowLooper.idleMainLooper();
        click(sheet, PlayerKeys.EXIT.label());

        List<Channel2> channels = PlayerRig.loadPlaylist(PlayerRig.newsChannels().toString());
        PlayerActivity player = PlayerRig.play(new Intent().putExtra("channel", channels.get(0).id));
        View area = player.overlayView.touchArea;
        // The gesture's zone is read against the overlay: its centre.
        float x = player.overlayView.getWidth() / 2f, y = player.overlayView.getHeight() / 2f;
        long at = SystemClock.uptimeMillis();
        for (int[] step : new int[][]{{0, MotionEvent.ACTION_DOWN}, {50, MotionEvent.ACTION_UP}, {150, MotionEvent.ACTION_DOWN}, {200, MotionEvent.ACTION_UP}}) {
            area.dispatchTouchEvent(MotionEvent.obtain(at, at + step[0], step[1], x, y, 0));
        }
        assertTrue(player.isFinishing());
    }

    /** The player settings' "Hud settings": "Show archive playback marker" turns the player's archive marker on. */
    @Test
    public void hudRowTurnsTheArchiveMarkerOn() throws Exception {
        // The row is an advanced one.
        Settings2.MODE_SELECTION.set("1");
        openPlayerSettings();
        ProvidersScreenTest.click("Hud settings");
        ProvidersScreenTest.click("Show archive playback marker");

        List<Channel2> channels = PlayerRig.loadPlaylist(PlayerRig.newsChannels().toString());
        assertTrue(PlayerRig.play(new Intent().putExtra("channel", channels.get(0).id)).overlayView.showArchiveMarker);
    }

    /** Opens the player settings over the home screen with a provider, as SettingsScreensTest does. */
    private static void openPlayerSettings() {
        TestRigs.addPlaylist("127.0.0.1:1/list.m3u");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        new PlayerSettings().open(activity, null);
        ShadowLooper.idleMainLooper();
    }

    /** Later tests start without the providers that these tests add. */
    @After
    public void dropPlaylists() {
        PlaylistStore.INSTANCE.replaceItems(new ArrayList<>(), Settings2.preferences());
    }

    /**
     * Opens the settings menu over the home screen (its add-provider menu opened first, as
     * TestRigs.startHome says) at the expert level, which shows the advanced rows.
     */
    public static MainActivity openExpertSettings() throws InterruptedException {
        Settings2.MODE_SELECTION.set("1");
        MainActivity activity = TestRigs.startHome();
        ActionMenu.requireChildUnlock(activity, false);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Opens the settings menu as the main menu does. */
    private static Dialog openSettings() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ActionMenu.requireChildUnlock(activity, false);
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    /** Opens the settings menu and its presets submenu in the same sheet. */
    private static Dialog openPresets() {
        Dialog sheet = openSettings();
        click(sheet, "Section lists");
        return sheet;
    }

    public static void click(Dialog dialog, String text) {
        TextView row = (TextView) find(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, row);
        ((View) row.getParent()).performClick();
        ShadowLooper.idleMainLooper();
    }
}
