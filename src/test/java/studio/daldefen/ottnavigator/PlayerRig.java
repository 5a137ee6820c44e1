package studio.daldefen.ottnavigator;

import android.content.Intent;
import app.channels.TaskScheduler;
import app.model2.Channel2;
import app.playback.BaseProvider;
import app.playback.PlaylistStore;
import app.playback.Provider;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Test input for the players: an M3U account served from 127.0.0.1, its channels loaded, a player screen on one. */
public final class PlayerRig {
    public static List<Channel2> loadPlaylist(String m3u) throws Exception {
        byte[] body = m3u.getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/list.m3u", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            PlaylistStore.PlaylistEntry entry = new PlaylistStore.PlaylistEntry("_playlist", "Local", null);
            entry.provider = (Provider) ((Map) PlaylistStore.providers.getValue()).get("_playlist");
            entry.session = (BaseProvider) entry.provider.factory.invoke(entry);
            entry.session.account = entry;
            entry.enabled = true;
            entry.url = "127.0.0.1:" + server.getAddress().getPort() + "/list.m3u";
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
    static PlayerActivity play(Intent intent) throws Exception {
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
