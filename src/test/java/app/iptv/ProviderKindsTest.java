package app.iptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import app.TestRigs;
import app.channels.EpgRepository;
import app.channels.ParentalPinTest;
import app.channels.TaskScheduler;
import app.core.ApiPaths;
import app.core.ImageUrls;
import app.epg.search.BatchCollector;
import app.epg.search.EpgChannel;
import app.epg.search.EpgSession;
import app.epg2.Epg;
import app.lang.Triple;
import app.model2.Channel2;
import app.model2.Show;
import app.playback.BaseProvider;
import app.playback.PlaylistStore;
import app.playback.Provider;
import app.settings.Settings2;
import app.tasks2.ActivityDialog;
import app.tasks2.ApplyProviderDialog;
import app.ui.actions.ChannelMenuItemsTest;
import app.ui.actions.ProvidersDialog;
import app.ui.actions.ProvidersScreenTest;
import app.ui.actions.VodFragment;
import app.ui.actions.VodScreenTest;
import appnovatica.tv.R;
import com.sun.net.httpserver.HttpServer;
import d5.e1_2;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import player.MediaSourcePlayer;
import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.PlayerRig;
import studio.daldefen.ottnavigator.StudioActivity;

/** The provider kinds besides M3U, Xtream and portal logins, each from the registry with input served on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class ProviderKindsTest {
    /** The plain-M3U kind reads its playlist at the server's default path, with the header's guide, logo base and archive depth; catch-up addresses carry the account's key. */
    @Test
    public void plainM3uKindLoadsChannels() throws Exception {
        HttpServer server = serve("/ottplayer/playlist.m3u", "#EXTM3U url-tvg=\"http://127.0.0.1/epg.xml\" url-logo=\"http://127.0.0.1/logos/\" catchup-days=\"2\"\n"
                + "#EXTINF:-1 tvg-logo=\"one.png\" catchup=\"1\" group-title=\"News\",One\nhttp://127.0.0.1/one.ts?key={KEY}\n#EXTINF:-1,Two\nhttp://127.0.0.1/2.ts\n");
        PlaylistStore.PlaylistEntry entry = account("_ottporg", "127.0.0.1:" + server.getAddress().getPort());
        entry.token = "K";
        List<Channel2> channels;
        try {
            channels = entry.session.getChannels();
        } finally {
            server.stop(0);
        }
        StringBuilder text = new StringBuilder();
        for (Channel2 channel : channels) {
            text.append(channel.name).append('|').append(channel.category.title).append('|').append(channel.logo).append('|').append(channel.hasArchive).append(' ');
        }
        assertEquals("One|News|http://127.0.0.1/logos/one.png|true Two|Unsorted|null|false ", text.toString());
        assertEquals("[http://127.0.0.1/epg.xml] 48.0", entry.session.getFilters(null) + " " + entry.session.getRate());
        assertEquals("http://127.0.0.1/one.ts?key=K&archive=1000&archive_end=8200",
                entry.session.getLabel(channels.get(0), new Show("S", 1000, 1600, "One"), 0));
    }

    /** The "_ms" kind (channels through the Xtream reader, whose names are hidden): its guide is one request for the whole account, programmes matched to channels by stream id, titles in Base64. */
    @Test
    public void msKindLoadsGuide() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        String title = Base64.getEncoder().encodeToString("Morning".getBytes(StandardCharsets.UTF_8));
        HttpServer server = serve("/api/player/u/p/epg/full/all", "[{\"stream_id\":\"101\",\"start\":" + (now - 600) + ",\"end\":" + (now + 3000)
                + ",\"title\":\"" + title + "\"}]");
        PlaylistStore.PlaylistEntry entry = account("_ms", "127.0.0.1:" + server.getAddress().getPort());
        entry.login = "u";
        entry.password = "p";
        Channel2 channel = new Channel2();
        channel.setIdAndName("101", "One");
        EpgSession session = new EpgSession(true);
        try {
            entry.session.onLoad(List.of(channel), session, new BatchCollector(session, new EpgChannel(1, "ms", null, false, null, 0)));
        } finally {
            server.stop(0);
        }
        app.epg.EpgHolder.store.memoryCache.evictAll();
        List<Epg> shows = app.epg.EpgHolder.store.query(now * 1000 - 3_600_000, now * 1000 + 3_600_000, "101");
        assertEquals("1 Morning", shows.size() + " " + shows.get(0).title);
    }

    /** An OTT account stored before the start, as a restored backup brings it: the start loads it, and its categories and channels show in the live list. */
    @Test
    public void storedKindShowsInTheLiveListFromTheStart() throws Exception {
        View list = ParentalPinTest.liveList(startWithStored(null));
        ChannelMenuItemsTest.settle(() -> ProvidersScreenTest.find(list, "1. One") != null);
        assertNotNull(ProvidersScreenTest.find(list, "News"));
        assertNotNull(ProvidersScreenTest.find(list, "2. Two"));
    }

    /** Studio takes a second pane from an account with no connection limit ("cnn" below 1). */
    @Test
    public void studioTakesTwoPanesWithNoConnectionLimit() throws Exception {
        startWithStored("0");
        StudioActivity studio = Robolectric.buildActivity(StudioActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StudioActivity.class)).setup().get();
        StudioActivity.addChannel(studio, EpgRepository.findProgramById(TaskScheduler.channelSource, "One"), null, 6);
        StudioActivity.addChannel(studio, EpgRepository.findProgramById(TaskScheduler.channelSource, "Two"), null, 6);
        PlayerRig.settle(2000);
        assertEquals(2, studio.panes.size());
        e1_2 engine = (e1_2) ((MediaSourcePlayer) studio.panes.get(1).videoPlayer).player;
        assertEquals("http://127.0.0.1:9/two.ism/Manifest?key=K", engine.source.uri().toString());
    }

    /** Stores an "_ottporg" account (connection limit "cnn" when given) whose playlist a local server holds, starts the home screen and waits for its channels. */
    private static MainActivity startWithStored(String connections) throws Exception {
        HttpServer server = serve("/ottplayer/playlist.m3u", "#EXTM3U\n#EXTINF:-1 group-title=\"News\",One\nhttp://127.0.0.1:9/one.ism/Manifest\n"
                + "#EXTINF:-1 group-title=\"News\",Two\nhttp://127.0.0.1:9/two.ism/Manifest?key={KEY}\n");
        PlaylistStore.PlaylistEntry entry = new PlaylistStore.PlaylistEntry("_ottporg", "Ott", null);
        entry.url = "127.0.0.1:" + server.getAddress().getPort();
        entry.token = "K";
        entry.enabled = true;
        entry.attributes.put("cnn", connections);
        PlaylistStore.INSTANCE.updateItem(entry, Settings2.preferences());
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            TestRigs.await(() -> EpgRepository.findProgramById(TaskScheduler.channelSource, "Two") != null);
            return activity;
        } finally {
            server.stop(0);
        }
    }

    private static PlaylistStore.PlaylistEntry account(String kind, String url) {
        PlaylistStore.PlaylistEntry entry = new PlaylistStore.PlaylistEntry(kind, kind, null);
        entry.provider = (Provider) ((Map) PlaylistStore.providers.getValue()).get(kind);
        entry.session = (BaseProvider) entry.provider.factory.invoke(entry);
        entry.session.account = entry;
        entry.enabled = true;
        entry.url = url;
        return entry;
    }

    private static HttpServer serve(String path, String text) throws Exception {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(path, exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    /**
     * The Xtream kind from the start, stored as a restored backup brings it, its API answered by the names the code sends
     * (the hidden ones as placeholders): the live list's categories and channels, a channel's live address in a studio
     * pane, films by category that play, the VOD root's "Recently added" with the new film alone, a series' seasons and
     * episodes; a wrong password shows the server's refusal on "Reload data".
     */
    @Test
    public void xtreamKindFromTheStart() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        String api = "/" + ApiPaths.apiPath.getValue(), lists = "/" + ImageUrls.movieUrl.getValue();
        Map<String, String> answers = Map.of(api, "{\"user_info\":{\"auth\":\"1\",\"status\":\"Active\",\"allowed_output_formats\":[\"ts\"]}}",
                lists + ImageUrls.yearUrl.getValue(), "[{\"category_id\":\"1\",\"category_name\":\"Sport\"}]",
                lists + ImageUrls.durationUrl.getValue(), "[{\"category_id\":\"5\",\"category_name\":\"Films\"}]",
                lists + ImageUrls.countryUrl.getValue(), "[{\"category_id\":\"7\",\"category_name\":\"Shows\"}]",
                api + ApiPaths.liveStreamsAction.getValue(), "[{\"num\":1,\"name\":\"Match\",\"stream_id\":101,\"category_id\":\"1\"}]",
                api + ApiPaths.vodStreamsAction.getValue(), "[{\"name\":\"New film\",\"stream_id\":201,\"category_id\":\"5\",\"added\":" + (now - 86400)
                        + ",\"container_extension\":\"mp4\"},{\"name\":\"Old film\",\"stream_id\":202,\"category_id\":\"5\",\"added\":" + (now - 40 * 86400) + "}]",
                api + ApiPaths.seriesAction.getValue(), "[{\"name\":\"Show\",\"series_id\":301,\"category_id\":\"7\"}]",
                api + ApiPaths.seriesInfoAction.getValue(), "{\"info\":{\"name\":\"Show\"},\"episodes\":{\"1\":[{\"episode_num\":1,\"title\":\"Pilot\"}],"
                        + "\"2\":[{\"episode_num\":1,\"title\":\"Back\"}]}}");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String text = query.contains("password=bad") ? "{\"user_info\":{\"auth\":\"0\"}}"
                    : answers.get(exchange.getRequestURI().getPath() + (query.contains("action=") ? query.replaceAll(".*action=([^&]*).*", "$1") : ""));
            byte[] body = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(text == null ? 404 : 200, text == null ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        PlaylistStore.INSTANCE.replaceItems(new ArrayList<>(), Settings2.preferences());
        PlaylistStore.PlaylistEntry stored = new PlaylistStore.PlaylistEntry("_xc", "Xtream", null);
        stored.url = base.substring(7);
        stored.login = "u";
        stored.password = "p";
        stored.enabled = true;
        PlaylistStore.INSTANCE.updateItem(stored, Settings2.preferences());
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // As TestRigs.startWithPlaylist does: a start after another test in this process finds its load done already.
            TaskScheduler.channelSource.update(stored);
            TestRigs.await(() -> EpgRepository.findChannel(TaskScheduler.channelSource, "101") != null
                    && TaskScheduler.sorter.rootGroup.children.stream().anyMatch(source -> "Xtream".equals(source.info.title)));
            View list = ParentalPinTest.liveList(activity);
            ChannelMenuItemsTest.settle(() -> ProvidersScreenTest.find(list, "1. Match") != null);
            assertNotNull(ProvidersScreenTest.find(list, "Sport"));
            StudioActivity studio = Robolectric.buildActivity(StudioActivity.class, new Intent(activity, StudioActivity.class)).setup().get();
            StudioActivity.addChannel(studio, EpgRepository.findChannel(TaskScheduler.channelSource, "101"), null, 6);
            PlayerRig.settle(500);
            assertEquals(base + "/live/u/p/101.ts", ((Triple) studio.panes.get(0).videoPlayer.sourceProvider.invoke()).first);

            VodFragment vod = (VodFragment) VodScreenTest.tile(activity.getActiveFragment()).hostRef.get();
            VodScreenTest.open(vod.dirGridView, activity.getString(R.string.category_recently_added));
            assertEquals("New film;", VodScreenTest.open((ViewGroup) vod.itemList, ""));
            vod.isOverlay();
            PlayerRig.settle(250);
            for (String folder : new String[] {"Xtream", activity.getString(R.string.vod_folder_movies), "Films"}) {
                VodScreenTest.open(vod.dirGridView, folder);
            }
            assertEquals("New film;Old film;", VodScreenTest.open((ViewGroup) vod.itemList, "New film"));
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_vod_play).performClick();
            Intent[] started = new Intent[1];
            TestRigs.await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
            assertEquals(base + "/movie/u/p/201.mp4", started[0].getStringExtra("vod_url"));
            ShadowDialog.getLatestDialog().dismiss();
            vod.isOverlay();
            vod.isOverlay();
            PlayerRig.settle(250);
            VodScreenTest.open(vod.dirGridView, activity.getString(R.string.vod_folder_series));
            VodScreenTest.open(vod.dirGridView, "Shows");
            VodScreenTest.open(vod.dirGridView, "Show");
            String season = activity.getString(R.string.player_episode_details_season);
            TestRigs.await(() -> ProvidersScreenTest.find(vod.dirGridView, season + " 2") != null);
            assertEquals(season + " 1;" + season + " 2;", VodScreenTest.open(vod.dirGridView, season + " 2"));
            assertEquals("Show \u2014 S2 E1 \u2014 Back;", VodScreenTest.open((ViewGroup) vod.itemList, ""));

            ((PlaylistStore.PlaylistEntry) PlaylistStore.activeItems.get(0)).password = "bad";
            ProvidersDialog providers = new ProvidersDialog();
            providers.onShow(activity);
            providers.refreshButton.performClick();
            ApplyProviderDialog apply = (ApplyProviderDialog) ((ActivityDialog) ShadowDialog.getLatestDialog()).owner;
            TestRigs.await(() -> apply.closeButton.getVisibility() == View.VISIBLE);
            assertTrue(apply.statusView.getText().toString().contains("Xtream" + activity.getString(R.string.error_occurred) + ": 403"));
        } finally {
            server.stop(0);
        }
    }
}
