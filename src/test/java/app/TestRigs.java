package app;

import android.app.Dialog;
import app.actions.ProviderFlags;
import app.channels.TaskScheduler;
import app.playback.BaseProvider;
import app.playback.PlaylistStore;
import app.playback.Provider;
import app.settings.Settings2;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import studio.daldefen.ottnavigator.MainActivity;

/** Setups that tests share: text served on 127.0.0.1, playlist accounts that read it, and the home screen loading it. */
public final class TestRigs {
    /** A started server on 127.0.0.1 that serves the text at the path; the caller stops it. */
    public static HttpServer serve(String path, String text) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start();
        return serve(server, path, text);
    }

    /** Adds the text at the path to the server. */
    public static HttpServer serve(HttpServer server, String path, String text) {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        server.createContext(path, exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        return server;
    }

    /** The address, without scheme, of the path on the server, as a playlist's url holds it. */
    public static String url(HttpServer server, String path) {
        return "127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** An M3U playlist account, with its provider session, that reads /list.m3u from the server; it is not stored. */
    public static PlaylistStore.PlaylistEntry account(HttpServer server) {
        PlaylistStore.PlaylistEntry entry = new PlaylistStore.PlaylistEntry("_playlist", "Local", null);
        entry.provider = (Provider) ((Map) PlaylistStore.providers.getValue()).get("_playlist");
        entry.session = (BaseProvider) entry.provider.factory.invoke(entry);
        entry.session.account = entry;
        entry.url = url(server, "/list.m3u");
        return entry;
    }

    /** Stores an enabled M3U playlist at the url as the only playlist. */
    public static PlaylistStore.PlaylistEntry addPlaylist(String url) {
        PlaylistStore.INSTANCE.replaceItems(new ArrayList<>(), Settings2.preferences());
        PlaylistStore.PlaylistEntry entry = new PlaylistStore.PlaylistEntry("_playlist", "Local", null);
        entry.url = url;
        entry.enabled = true;
        PlaylistStore.INSTANCE.updateItem(entry, Settings2.preferences());
        return entry;
    }

    /** Starts the home screen, adds the M3U served on 127.0.0.1 as the playlist, loads its channels and waits until loaded. */
    public static MainActivity startWithPlaylist(String m3u, BooleanSupplier loaded) throws Exception {
        HttpServer server = serve("/list.m3u", m3u);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(flag(8));
        TaskScheduler.channelSource.update(addPlaylist(url(server, "/list.m3u")));
        await(loaded);
        server.stop(0);
        return activity;
    }

    /**
     * Starts the home screen with no provider. Its providers screen looks for a playlist in the
     * background a second later and, finding none, opens the add-provider menu; Robolectric's clock
     * moves 15 ms with each drawn frame, so that second can pass amid a test's clicks. The menu
     * opens here first, so that it never opens over the dialogs a test reads.
     */
    public static MainActivity startHome() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Dialog providers = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        await(() -> ShadowDialog.getLatestDialog() != providers);
        return activity;
    }

    /** Whether the app's load state has the bit. */
    public static BooleanSupplier flag(int bit) {
        return () -> (ProviderFlags.flags & bit) != 0;
    }

    /** Runs the main looper until done, for 20 s at the most. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
    }
}
