package studio.daldefen.ottnavigator;

import android.content.Intent;
import app.TestRigs;
import app.channels.TaskScheduler;
import app.model2.Channel2;
import app.playback.PlaylistStore;
import com.sun.net.httpserver.HttpServer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Test input for the players: an M3U account served from 127.0.0.1, its channels loaded, a player screen on one. */
public final class PlayerRig {
    /** An M3U of three Smooth Streaming channels in "News", one, two and three, at an address nobody serves. */
    public static StringBuilder newsChannels() {
        StringBuilder m3u = new StringBuilder("#EXTM3U\n");
        for (String id : new String[]{"one", "two", "three"}) {
            m3u.append("#EXTINF:-1 tvg-id=\"").append(id).append("\" group-title=\"News\",").append(id)
                    .append("\nhttp://127.0.0.1:9/").append(id).append(".ism/Manifest\n");
        }
        return m3u;
    }

    public static List<Channel2> loadPlaylist(String m3u) throws Exception {
        HttpServer server = TestRigs.serve("/list.m3u", m3u);
        try {
            PlaylistStore.PlaylistEntry entry = TestRigs.account(server);
            entry.enabled = true;
            List<Channel2> channels = new ArrayList<>(entry.session.getChannels());
            // As the channel sync does: each channel names its account, the account is active, the list is published.
            for (Channel2 channel : channels) {
                channel.playlistId = entry.id;
            }
            PlaylistStore.activeItems = List.of(entry);
            TaskScheduler.channelSource.setPrograms(channels, true);
            return channels;
        } finally {
            server.stop(0);
        }
    }

    /** Starts the player screen from its intent and lets its delayed start run. */
    public static PlayerActivity play(Intent intent) throws Exception {
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), PlayerActivity.class)).setup().get();
        // An unsigned build fails the app's signature check, which then holds every play request:
        // the test waits for that check and stays behind it.
        long deadline = System.currentTimeMillis() + 20000;
        while (!TaskScheduler.delayPending && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        settle(1500);
        return activity;
    }

    /** Runs the main looper for the given time and the background work that it starts. */
    public static void settle(long millis) throws Exception {
        for (long step = 0; step < millis; step += 250) {
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            Thread.sleep(60);
        }
        ShadowLooper.idleMainLooper();
    }
}
