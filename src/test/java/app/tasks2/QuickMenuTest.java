package app.tasks2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.channels.AppInitializer;
import app.playback.PlaylistStore;
import app.ui.actions.ProvidersScreenTest;
import appnovatica.tv.R;
import pf.ChannelSyncTask;
import studio.daldefen.ottnavigator.MainActivity;

/** The main menu's quick menu (premium) lists the active providers with their channel counts and shows one provider or all. */
@RunWith(RobolectricTestRunner.class)
public class QuickMenuTest {
    @Test
    public void quickMenuSelectsOneProviderOrAll() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String[] lists = {"#EXTM3U\n#EXTINF:-1 tvg-id=\"a1\",A One\nhttp://127.0.0.1/a1.ts\n",
                "#EXTM3U\n#EXTINF:-1 tvg-id=\"b1\",B One\nhttp://127.0.0.1/b1.ts\n#EXTINF:-1 tvg-id=\"b2\",B Two\nhttp://127.0.0.1/b2.ts\n"};
        PlaylistStore.PlaylistEntry[] entries = new PlaylistStore.PlaylistEntry[2];
        for (int i = 0; i < 2; i++) {
            byte[] body = lists[i].getBytes(StandardCharsets.UTF_8);
            server.createContext("/" + i + ".m3u", exchange -> {
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            entries[i] = new PlaylistStore.PlaylistEntry("_playlist", "List " + (char) ('A' + i), null);
            entries[i].id += i; // ids are made from the second: two made at once would be one
            entries[i].enabled = true;
            entries[i].url = "127.0.0.1:" + server.getAddress().getPort() + "/" + i + ".m3u";
            PlaylistStore.INSTANCE.updateItem(entries[i], null);
        }
        server.start();
        m3.b_2.setOwnedForTest(Arrays.asList("premium"));
        try {
            new ChannelSyncTask(null, false, null, 0).run();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            ShadowLooper.idleMainLooper();
            activity.getActiveFragment().showMenu(activity);
            ShadowLooper.idleMainLooper();
            ProvidersScreenTest.click(activity.getString(R.string.menu_qs_provider));
            String live = activity.getString(R.string.browse_description_header_live);
            assertNotNull(ProvidersScreenTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "3 " + live + "\nList A + List B"));
            assertNotNull(ProvidersScreenTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "2 " + live));
            ProvidersScreenTest.click("List B");
            assertArrayEquals(new int[]{entries[1].id}, AppInitializer.getSelectedIds());

            new QuickMenuBuilder(activity, null);
            ProvidersScreenTest.click(activity.getString(R.string.menu_qs_provider_all));
            assertArrayEquals(new int[0], AppInitializer.getSelectedIds());
        } finally {
            m3.b_2.setOwnedForTest(null);
            server.stop(0);
            PlaylistStore.INSTANCE.replaceItems(new ArrayList<>(), null);
        }
    }
}
