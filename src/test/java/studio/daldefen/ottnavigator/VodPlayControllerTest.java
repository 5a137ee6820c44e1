package studio.daldefen.ottnavigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.TestRigs;
import app.channels.CategoryManager;
import app.channels.ChannelUtils;
import app.channels.TaskScheduler;
import app.playback.CastManager;
import app.folder.VodNode;
import app.model2.GroupType;
import app.playback.PlaylistStore;
import app.playstate.CacheEntry;
import app.playstate.ConfigRegistry;
import app.playstate.WatchedPayload;
import appnovatica.tv.R;
import d5.x0_2;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowLooper;

/**
 * The VOD player with a series' episodes opened as the VOD rows open them: resume, progress report,
 * next episode, the seek keys and controls, the display-mode switch and Cast.
 */
@RunWith(RobolectricTestRunner.class)
public class VodPlayControllerTest {
    @Test
    public void resumesAtTheStoredPosition() throws Exception {
        VodNode episode = series("Resumed").get(0);
        ArrayList<WatchedPayload.WatchedItem> watched = new ArrayList<>();
        watched.add(new WatchedPayload.WatchedItem(ChannelUtils.buildKey(episode, null, null), (byte) 3, System.currentTimeMillis(), 95, 0, episode.info));
        ConfigRegistry.watched.save(new CacheEntry(null, null, new WatchedPayload(watched), 7));
        ChannelUtils.cachedList = null;

        VodPlayController controller = open(episode).get().controller;
        assertEquals("http://127.0.0.1:9/Resumed/1.ism/Manifest", controller.player.source.uri());
        assertTrue(controller.player.getCurrentPosition() >= 95000);
    }

    @Test
    public void reportsThePositionWhenLeaving() throws Exception {
        VodNode episode = series("Reported").get(0);
        ActivityController<VodPlayActivity> screen = open(episode);
        ShadowLooper.idleMainLooper(40, TimeUnit.SECONDS);
        Integer played = (int) (screen.get().controller.playbackPosition() / 1000);
        screen.pause();
        long deadline = System.currentTimeMillis() + 20000;
        while (!played.equals(ChannelUtils.findStoredId(episode, null, 2)) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertTrue(played >= 40);
        assertEquals(played, ChannelUtils.findStoredId(episode, null, 2));
    }

    @Test
    public void offersAndPlaysTheNextEpisodeAtTheEnd() throws Exception {
        List<VodNode> episodes = series("Next");
        VodPlayController controller = open(episodes.get(0)).get().controller;
        controller.player.setState(4);
        TextView yes = null;
        long deadline = System.currentTimeMillis() + 20000;
        while (yes == null && System.currentTimeMillis() < deadline) {
            PlayerRig.settle(250);
            yes = ShadowDialog.getLatestDialog() == null ? null : find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes");
        }
        ((View) yes.getParent()).performClick();
        PlayerRig.settle(1500);
        assertEquals(episodes.get(1), controller.info.vodItem);
        assertEquals("http://127.0.0.1:9/Next/2.ism/Manifest", controller.player.source.uri());
    }

    @Test
    public void backHidesTheControlsAndSeekKeysAddUpTheirSteps() throws Exception {
        VodPlayActivity screen = open(series("Keys").get(0)).get();
        VodPlayController controller = screen.controller;
        screen.onBackPressed();
        assertEquals(View.GONE, controller.views.hudLayer.getVisibility());
        assertFalse(screen.isFinishing());
        long before = controller.playbackPosition();
        for (int key : new int[] {KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_LEFT}) {
            screen.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        assertEquals(View.VISIBLE, controller.views.hudLayer.getVisibility());
        // The seek waits a second after the first press (by the wall clock), then moves 3 - 1 steps of 10 s.
        Thread.sleep(1100);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(before + 1000 + 20000, controller.playbackPosition(), 100);
    }

    @Test
    @Config(qualifiers = "w1920dp-h1080dp-mdpi")
    public void switchesTheDisplayToTheVideosFrameRate() throws Exception {
        ShadowDisplayManager.setSupportedModes(Display.DEFAULT_DISPLAY, new Display.Mode(1, 1920, 1080, 60f),
                new Display.Mode(2, 1920, 1080, 50f), new Display.Mode(3, 1920, 1080, 24f), new Display.Mode(4, 3840, 2160, 50f));
        m3.b_2.setOwnedForTest(List.of("premium"));
        try {
            VodPlayActivity screen = open(series("Display").get(0)).get();
            app.engine.VideoSizeInfo format = new app.engine.VideoSizeInfo();
            format.frameRate = 25f;
            screen.controller.player.videoFormat = format;
            for (x0_2.b_2 listener : screen.controller.player.listeners) {
                if (listener instanceof x0_2.d_2) {
                    ((x0_2.d_2) listener).q(new h7.p_2(1920, 1080, 1f));
                }
            }
            PlayerRig.settle(1500);
            // 25 frames a second play best at 50 Hz: not the nearest rate (24), nor the highest (60).
            assertEquals(2, screen.getWindow().getAttributes().preferredDisplayModeId);
        } finally {
            m3.b_2.setOwnedForTest(null);
        }
    }

    @Test
    public void castsTheEpisodeOnlyToAConnectedSessionWithPremium() throws Exception {
        VodNode episode = series("Cast").get(0);
        open(episode);
        // The home screen's one-time setup starts Cast; the stand-in finds no device, so nothing is handed over.
        j5.g_2 cast = CastManager.castSession;
        assertTrue(cast.items.isEmpty());
        cast.n = new Object();
        try {
            // A connected session without premium: still nothing; with premium the episode's address goes over.
            open(episode);
            assertTrue(cast.items.isEmpty());
            m3.b_2.setOwnedForTest(List.of("premium"));
            open(episode);
            assertEquals("http://127.0.0.1:9/Cast/1.ism/Manifest", cast.items.get(0).b.a.toString());
        } finally {
            m3.b_2.setOwnedForTest(null);
            cast.n = null;
        }
    }

    @Test
    public void restartPlaysTheEpisodeAgainInTheFilmPlayer() throws Exception {
        VodPlayActivity screen = open(series("Restart").get(0)).get();
        menuRow(screen, R.string.restart).performClick();
        PlayerRig.settle(250);
        assertTrue(screen.isFinishing());
        Intent again = shadowOf(screen).getNextStartedActivity();
        assertEquals(VodPlayActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("http://127.0.0.1:9/Restart/1.ism/Manifest", again.getStringExtra("vod_url"));
    }

    @Test
    public void anM3uFilmOffersStreamInfoAndAnEpisodeItsEpisodes() throws Exception {
        // The playlist takes a film by its address's extension, and here the film player plays only
        // Smooth Streaming (the other types' names are hidden): the addresses end in both.
        MainActivity home = TestRigs.startWithPlaylist("#EXTM3U\n#EXTINF:-1 group-title=\"News\",News One\nhttp://127.0.0.1:9/1.ts\n"
                + "#EXTINF:-1 group-title=\"Drama\",Film One\nhttp://127.0.0.1:9/movie/u/p/11.ism/Manifest?f=11.mkv\n"
                + "#EXTINF:-1 group-title=\"Shows\",Show S01 E01\nhttp://127.0.0.1:9/series/u/p/21.ism/Manifest?f=21.mkv\n"
                + "#EXTINF:-1 group-title=\"Shows\",Show S01 E02\nhttp://127.0.0.1:9/series/u/p/22.ism/Manifest?f=22.mkv\n", TestRigs.flag(0x80));
        try {
            VodPlayActivity film = open(home, node(TaskScheduler.sorter.root, "Film One", 0)).get();
            menuRow(film, R.string.cfg_stream_tech).performClick();
            // Stream info names the film's address and its playlist's provider.
            String info = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
            assertTrue(info.contains("http://127.0.0.1:9/movie/u/p/11.ism/Manifest?f=11.mkv\n" + film.getString(R.string.menu_qs_provider) + ": "));

            VodPlayActivity episode = open(home, node(TaskScheduler.sorter.root, "Show", 2)).get();
            menuRow(episode, R.string.vod_folder_series).performClick();
            PlayerRig.settle(250);
            // The episodes row lists the series' episodes to switch to.
            assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), episode.getString(R.string.switch_to_another_series_episode)) != null);
        } finally {
            // Later tests start on the home screen with no provider.
            PlaylistStore.INSTANCE.replaceItems(new ArrayList<>(), null);
        }
    }

    /** The item under the node with the title and episode number (0 for a film), as the VOD load leaves it. */
    private static VodNode node(VodNode parent, String title, int episode) {
        for (VodNode child : parent.children) {
            VodNode found = child.kind == GroupType.Show && child.info.episode == episode && title.equals(child.info.title) ? child : node(child, title, episode);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens the player's menu with the OK key and answers the clickable row that shows the label. */
    private static View menuRow(VodPlayActivity screen, int label) {
        screen.onKeyUp(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        ShadowLooper.idleMainLooper();
        View row = find(screen.getWindow().getDecorView(), screen.getString(label));
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** A series of two episodes, each with its address as the playlist gives it. */
    private static List<VodNode> series(String title) {
        VodNode show = new VodNode(null, GroupType.Show);
        show.info.title = title;
        for (int number = 1; number <= 2; number++) {
            VodNode episode = new VodNode(show, GroupType.Show);
            episode.info.title = title;
            episode.info.season = 1;
            episode.info.episode = number;
            episode.label = "http://127.0.0.1:9/" + title + "/" + number + ".ism/Manifest";
            show.children.add(episode);
        }
        return show.children;
    }

    /** Opens the episode from the home screen as a VOD row does and starts the player from the intent sent. */
    private static ActivityController<VodPlayActivity> open(VodNode episode) throws Exception {
        return open(TestRigs.startHome(), episode);
    }

    private static ActivityController<VodPlayActivity> open(MainActivity home, VodNode episode) throws Exception {
        CategoryManager.showGroupPrompt(TaskScheduler.sorter, home, episode, 28);
        Intent started = null;
        long deadline = System.currentTimeMillis() + 20000;
        while (started == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            started = shadowOf(home).getNextStartedActivity();
        }
        ActivityController<VodPlayActivity> screen = Robolectric.buildActivity(VodPlayActivity.class, started).setup();
        PlayerRig.settle(1500);
        return screen;
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
