package app.ui.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.channels.AlternativeChannels;
import app.channels.ChannelCache;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.model2.Channel2;
import app.playback.PlaylistStore;
import app.settings.AppSettings;
import app.settings.Settings2;
import appnovatica.tv.R;
import pf.ChannelSyncTask;
import studio.daldefen.ottnavigator.MainActivity;

/** The channel menu's edit items, on channels of an M3U served from 127.0.0.1 (premium bought). */
@RunWith(RobolectricTestRunner.class)
public class ChannelMenuItemsTest {
    HttpServer server;
    MainActivity activity;

    static void serve(HttpServer server, String path, String text) {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        server.createContext(path, exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    /** Loads the playlist (with its XMLTV) as the channel sync does, then starts the home screen. */
    @Before
    public void load() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String host = "127.0.0.1:" + server.getAddress().getPort();
        serve(server, "/list.m3u", "#EXTM3U url-tvg=\"http://" + host + "/tv.xml\"\n"
                + "#EXTINF:-1 tvg-name=\"c1\" group-title=\"News\",One\nhttp://127.0.0.1/1.ts\n"
                + "#EXTINF:-1 tvg-name=\"s2\" group-title=\"News\",Sport Two\nhttp://127.0.0.1/2.ts\n"
                + "#EXTINF:-1 tvg-name=\"s1\" group-title=\"Sport\",Sport Two\nhttp://127.0.0.1/3.ts\n");
        serve(server, "/tv.xml", "<tv><channel id=\"sp\"><display-name>Sport Two</display-name></channel></tv>");
        server.start();
        PlaylistStore.PlaylistEntry entry = new PlaylistStore.PlaylistEntry("_playlist", "Local", null);
        entry.enabled = true;
        entry.url = host + "/list.m3u";
        PlaylistStore.INSTANCE.updateItem(entry, null);
        new ChannelSyncTask(null, false, entry, 0).run();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        m3.b_2.setOwnedForTest(Arrays.asList("premium"));
    }

    @After
    public void stop() {
        m3.b_2.setOwnedForTest(null);
        server.stop(0);
    }

    Channel2 channel(String id) {
        return EpgRepository.findChannel(TaskScheduler.channelSource, id);
    }

    /** Opens the channel's menu and picks the row that shows the string; then the rows after it. */
    void pick(Channel2 channel, app.functions.Callback reposition, int item, String... then) {
        ChannelMenu.showChannelMenu(activity, channel, null, reposition, null);
        ShadowLooper.idleMainLooper();
        ProvidersScreenTest.click(activity.getString(item));
        for (String text : then) {
            ProvidersScreenTest.click(text);
        }
    }

    /** Types the text into the newest input dialog and applies it. */
    public static void type(String text) {
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.entry)).setText(text);
        input.findViewById(R.id.btn_apply).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void renameFlagsCategoryTagsAutoStartAndReposition() {
        Channel2 one = channel("c1");
        // The Expert level, as the root settings' experience row stores it and the menus read it.
        Settings2.MODE_SELECTION.set("1");
        pick(one, null, R.string.ch_manage_rename);
        type(" ");
        assertEquals("One", one.name);
        pick(one, null, R.string.ch_manage_rename);
        type("Uno");
        assertEquals("Uno", one.name);
        assertEquals("Uno", one.settings().channelName);

        AppSettings.parentalCode.set("1234");
        pick(one, null, R.string.ch_man_restrict_access, activity.getString(R.string.channel_more_hide_desc));
        pick(one, null, R.string.ch_man_restrict_access, activity.getString(R.string.ch_manage_child_on));
        pick(one, null, R.string.ch_man_restrict_access, activity.getString(R.string.ch_man_restrict_access));
        assertEquals(Boolean.TRUE, one.settings().hidden);
        assertEquals(Boolean.TRUE, one.settings().child);
        assertTrue(one.isRestricted());
        assertFalse(ChannelCache.isMarked(one));
        AppSettings.parentalCode.set(null);

        pick(one, null, R.string.channel_move_cat, "Sport");
        assertEquals("Sport", one.category.title);
        pick(one, null, R.string.select_tags, activity.getString(R.string.add_new_item));
        type("Loud");
        assertEquals(Arrays.asList("Loud"), one.settings().getTags());

        pick(one, null, R.string.auto_start_this_ch_on_start);
        assertEquals(one.id, AppSettings.autoStartChannel.get());
        pick(one, null, R.string.auto_start_this_ch_on_start);
        assertEquals(null, AppSettings.autoStartChannel.get());

        Object[] moved = new Object[1];
        pick(one, value -> moved[0] = value, R.string.pos_rearrange);
        assertSame(one, moved[0]);
    }

    @Test
    public void alternativeSourceTimeOffsetAndEpgMapping() throws Exception {
        Channel2 two = channel("s1");
        Settings2.GROUP_ALTERNATIVES.set(true);
        AlternativeChannels.reset();
        long deadline = System.currentTimeMillis() + 20000;
        while (AlternativeChannels.alternativesOf(two) == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        pick(two, null, R.string.select_another_media_source, "2. Sport Two");
        assertEquals("s2", ((Channel2) AlternativeChannels.alternativesOf(two).get(0)).id);

        AppSettings.timeZoneOverride.setValue(true);
        pick(two, null, R.string.settings_epg, player.StringFormat.stringWithSuffix(R.string.cfg_time_shift_from_utc, " (TZ)"), "3:00");
        assertEquals(Integer.valueOf(10800), two.settings().timeZone);

        // Mapping to EPG offers the playlist's XMLTV source, reads its channels and stores the pick.
        pick(two, null, R.string.settings_epg, activity.getString(R.string.map_channel_to_epg));
        settle(() -> ProvidersScreenTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Provider 1") != null);
        ProvidersScreenTest.click("Provider 1");
        settle(() -> ProvidersScreenTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "100%  Sport Two") != null);
        ProvidersScreenTest.click("100%  Sport Two");
        assertEquals("Sport Two", ((Map) two.settings().extras).get("epg"));
    }

    public static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }
}
