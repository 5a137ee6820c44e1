package app.iptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import app.TestRigs;
import app.channels.CategoryManager;
import app.channels.Closeables;
import app.channels.EpgRepository;
import app.channels.ParentalPinTest;
import app.channels.TaskScheduler;
import app.core.ApiPaths;
import app.core.ImageUrls;
import app.epg.search.BatchCollector;
import app.epg.search.EpgChannel;
import app.epg.search.EpgSession;
import app.epg2.Epg;
import app.folder.VodNode;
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
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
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
                + "#EXTINF:-1 tvg-logo=\"one.png\" catchup=\"1\" group-title=\"News\",One\nhttp://127.0.0.1:9/one.ism/Manifest?key={KEY}\n#EXTINF:-1,Two\nhttp://127.0.0.1/2.ts\n");
        PlaylistStore.PlaylistEntry entry = account("_ottporg", "127.0.0.1:" + server.getAddress().getPort());
        entry.token = "K";
        List<Channel2> channels = load(entry, server);
        StringBuilder text = new StringBuilder();
        for (Channel2 channel : channels) {
            text.append(channel.name).append('|').append(channel.category.title).append('|').append(channel.logo).append('|').append(channel.hasArchive).append(' ');
        }
        assertEquals("One|News|http://127.0.0.1/logos/one.png|true Two|Unsorted|null|false ", text.toString());
        assertEquals("[http://127.0.0.1/epg.xml] 48.0", entry.session.getFilters(null) + " " + entry.session.getRate());
        assertEquals("http://127.0.0.1:9/one.ism/Manifest?key=K&archive=1000&archive_end=8200",
                entry.session.getLabel(channels.get(0), new Show("S", 1000, 1600, "One"), 0));
    }

    /** Without a logo base in the header, an entry's absolute logo address is kept as it is. */
    @Test
    public void plainM3uKindKeepsAbsoluteLogos() throws Exception {
        HttpServer server = serve("/ottplayer/playlist.m3u", "#EXTM3U\n#EXTINF:-1 tvg-logo=\"http://127.0.0.1/l/one.png\",One\nhttp://127.0.0.1/1.ts\n");
        List<Channel2> channels = load(account("_ottporg", "127.0.0.1:" + server.getAddress().getPort()), server);
        assertEquals("http://127.0.0.1/l/one.png", channels.get(0).logo);
    }

    /** A server-address source with no token reads its playlist at the address's playlist.m3u8. */
    @Test
    public void serverAddressSourceLoadsWithoutToken() throws Exception {
        HttpServer server = serve("/playlist.m3u8", "#EXTM3U\n#EXTINF:-1,One\nhttp://127.0.0.1/1.ts\n");
        PlaylistStore.PlaylistEntry entry = new PlaylistStore.PlaylistEntry("http", "http", null);
        entry.url = "127.0.0.1:" + server.getAddress().getPort();
        HttpSource source = new HttpSource(null, null, 15);
        source.account = entry;
        entry.session = source;
        assertEquals("[One]", load(entry, server).stream().map(channel -> channel.name).toList().toString());
    }

    /** The Xtream playlist kind ("_xc1") reads the account's M3U at get.php with its login, and takes its guide from xmltv.php. */
    @Test
    public void xtreamPlaylistKindLoadsChannels() throws Exception {
        HttpServer server = serve("/get.php", "#EXTM3U\n#EXTINF:-1 group-title=\"Sport\",Match\nhttp://127.0.0.1/live/u/p/101.ts\n");
        PlaylistStore.PlaylistEntry entry = account("_xc1", "127.0.0.1:" + server.getAddress().getPort());
        entry.login = "u";
        entry.password = "p";
        List<Channel2> channels = load(entry, server);
        assertEquals("1 Match Sport", channels.size() + " " + channels.get(0).name + " " + channels.get(0).category.title);
        assertEquals("[http://127.0.0.1:" + server.getAddress().getPort() + "/xmltv.php?username=u&password=p]", entry.session.getFilters(null).toString());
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

    /** A stalker portal stored before the start: handshake, profile by MAC, channels with their running programme in the live list, a channel's address in a studio pane, films by category and a film's address. */
    @Test
    public void stalkerKindFromTheStart() throws Exception {
        HttpServer server = portal("00:1A:79:00:00:01");
        try {
            MainActivity activity = startWithPortal(server, "_stalker");
            // The start loads the stored account in a new process; after an earlier test's start in this one, its sync is asked for as the add form asks.
            TestRigs.await(TestRigs.flag(8));
            TaskScheduler.channelSource.update(((List<PlaylistStore.PlaylistEntry>) PlaylistStore.allItems).get(0));
            TestRigs.await(() -> EpgRepository.findProgramById(TaskScheduler.channelSource, "First") != null);
            long now = System.currentTimeMillis();
            TestRigs.await(() -> !app.epg.EpgHolder.store.query(now - 3_600_000, now + 3_600_000, "First").isEmpty());
            activity.getActiveFragment().showMenu(activity);
            ShadowLooper.idleMainLooper();
            ProvidersScreenTest.click(activity.getString(R.string.menu_live));
            View live = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            ChannelMenuItemsTest.settle(() -> ProvidersScreenTest.find(live, "Morning") != null);
            assertNotNull(ProvidersScreenTest.find(live, "1. First"));
            assertNotNull(ProvidersScreenTest.find(live, "Morning"));
            // The channel's address is the portal's command less its player prefix.
            StudioActivity studio = Robolectric.buildActivity(StudioActivity.class, new Intent(activity, StudioActivity.class)).setup().get();
            StudioActivity.addChannel(studio, EpgRepository.findProgramById(TaskScheduler.channelSource, "First"), null, 6);
            PlayerRig.settle(2000);
            assertEquals("http://127.0.0.1:9/one.ism/Manifest", ((e1_2) ((MediaSourcePlayer) studio.panes.get(0).videoPlayer).player).source.uri());
            // Films: the provider's folder, its films folder, a category, then a film's address from the portal.
            // The catalogue loads once a process: after an earlier test's start, its refresh is asked for as the media library asks.
            TaskScheduler.sorter.refreshSources(true);
            TestRigs.await(() -> TaskScheduler.sorter.rootGroup.children.stream().anyMatch(source -> "Portal".equals(source.info.title)));
            VodFragment vod = (VodFragment) VodScreenTest.tile(activity.getActiveFragment()).hostRef.get();
            VodScreenTest.open(vod.dirGridView, "Portal");
            VodScreenTest.open(vod.dirGridView, activity.getString(R.string.vod_folder_movies));
            VodScreenTest.open(vod.dirGridView, "Action");
            ChannelMenuItemsTest.settle(() -> ((ViewGroup) vod.itemList).getChildCount() > 0);
            assertEquals("Film;", VodScreenTest.open((ViewGroup) vod.itemList, ""));
            CategoryManager.showGroupPrompt(TaskScheduler.sorter, activity, vod.currentGroup.children.get(0), 28);
            Intent started = null;
            for (long end = System.currentTimeMillis() + 20000; started == null && System.currentTimeMillis() < end; VodScreenTest.settle()) {
                started = shadowOf(activity).getNextStartedActivity();
            }
            assertEquals("http://127.0.0.1:9/film.ism/Manifest", started.getStringExtra("vod_url"));
        } finally {
            server.stop(0);
        }
    }

    /** The other stalker kind with a MAC that the portal refuses: "Reload data" on the providers screen shows the portal's error. */
    @Test
    public void stalkerWrongMacShowsPortalError() throws Exception {
        HttpServer server = portal("00:1A:79:00:00:02");
        try {
            MainActivity activity = startWithPortal(server, "_stalkermac");
            ProvidersDialog providers = new ProvidersDialog();
            providers.show(activity);
            ShadowLooper.idleMainLooper();
            providers.refreshButton.performClick();
            ShadowLooper.idleMainLooper();
            ApplyProviderDialog apply = (ApplyProviderDialog) ((ActivityDialog) ShadowDialog.getLatestDialog()).owner;
            ChannelMenuItemsTest.settle(() -> apply.closeButton.getVisibility() == View.VISIBLE);
            String log = apply.statusView.getText().toString();
            assertTrue(log, log.contains("Wrong MAC"));
        } finally {
            server.stop(0);
        }
    }

    /** Stores the portal account of the kind before the start, as a restored backup brings it, and starts the home screen. */
    private static MainActivity startWithPortal(HttpServer server, String kind) throws Exception {
        PlaylistStore.INSTANCE.replaceItems(new ArrayList<>(), Settings2.preferences());
        PlaylistStore.PlaylistEntry entry = new PlaylistStore.PlaylistEntry(kind, "Portal", null);
        entry.url = "127.0.0.1:" + server.getAddress().getPort();
        entry.token = "00:1A:79:00:00:01";
        entry.enabled = true;
        PlaylistStore.INSTANCE.updateItem(entry, Settings2.preferences());
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * A portal on 127.0.0.1 that answers each request by the first placeholder of the names the code sends that its query holds
     * (a film list's and a count's queries hold the films' type too, so they come before it), and the profile only for the MAC.
     */
    private static HttpServer portal(String mac) throws Exception {
        long now = System.currentTimeMillis() / 1000;
        Map<String, String> answers = new LinkedHashMap<>();
        answers.put(h(62212601282560L), "{\"" + h(62367220105216L) + "\":{\"" + h(62380105007104L) + "\":1}}");
        answers.put(h(56367150792704L), "{\"" + h(56440165236736L) + "\":1,\"" + h(56465935040512L) + "\":{\"" + h(56478819942400L) + "\":\"TOK\"}}");
        answers.put(h(57436597649408L), "{\"" + h(58819577118720L) + "\":{\"" + h(56745107914752L) + "\":\"1\"}}");
        answers.put(h(61272003444736L), "{\"" + h(69642894704640L) + "\":[{\"" + h(69655779606528L) + "\":\"10\",\"" + h(69668664508416L) + "\":\"News\"}]}");
        answers.put(h(59420872540160L), "{\"" + h(64845416235008L) + "\":{\"" + h(64802466562048L) + "\":[{\"" + h(67220533149696L) + "\":\"101\",\"" + h(67233418051584L) + "\":\"10\",\""
                + h(67284957659136L) + "\":\"First\",\"" + h(67306432495616L) + "\":\"ffrt http://127.0.0.1:9/one.ism/Manifest\"}]}}");
        answers.put(h(61486751809536L), "{\"" + h(65154653880320L) + "\":{\"" + h(65111704207360L) + "\":{\"101\":[{\"" + app.epg.EpgLoader.keyStart.getValue() + "\":\"" + (now - 600) + "\",\""
                + app.epg.EpgLoader.keyEnd.getValue() + "\":\"" + (now + 3000) + "\",\"" + app.epg.EpgLoader.keyTitle.getValue() + "\":\"Morning\"}]}}}");
        answers.put(h(71395241361408L), "{\"" + h(61924838473728L) + "\":{\"" + h(61937723375616L) + "\":1,\"" + h(62053687492608L) + "\":[{\"" + h(72181220376576L)
                + "\":\"ffrt http://127.0.0.1:9/film.ism/Manifest\",\"" + h(72292889526272L) + "\":\"Film\",\"" + h(72344429133824L) + "\":\"7\"}]}}");
        answers.put(h(59751585021952L), "{\"js\":{\"cmd\":\"http://127.0.0.1:9/film.ism/Manifest\"}}");
        answers.put(h(70987219468288L), "{\"" + h(62637803044864L) + "\":[{\"" + h(62719407423488L) + "\":\"5\",\"" + h(62749472194560L) + "\":\"Action\",\"" + h(62899796049920L) + "\":\"act\"}]}");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String query = URLDecoder.decode(String.valueOf(exchange.getRequestURI().getRawQuery()), StandardCharsets.UTF_8);
            String body = "{}";
            for (Map.Entry<String, String> answer : answers.entrySet()) {
                if (query.contains(answer.getKey())) {
                    body = answer.getValue();
                    break;
                }
            }
            if (query.contains(h(57436597649408L)) && !query.contains(mac)) {
                body = "{\"" + h(58819577118720L) + "\":{\"" + h(56762287783936L) + "\":\"Wrong\",\"" + h(56809532424192L) + "\":\"MAC\"}}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return server;
    }

    /** A portal film's added date, year-month-day, becomes its release date. */
    @Test
    public void portalFilmKeepsItsAddedDate() throws Exception {
        VodCatalog catalog = (VodCatalog) account("_stalker", "127.0.0.1:9").session;
        JSONObject film = new JSONObject().put(h(72181220376576L), "ffrt http://127.0.0.1:9/film.ism/Manifest").put(h(72292889526272L), "Film")
                .put(h(72344429133824L), "7").put(h(70527657967616L), "2021-03-15");
        ArrayList<VodNode> films = new ArrayList<>();
        catalog.parseVodItems(new JSONArray().put(film), null, films, null, false, null);
        assertEquals("Film", films.get(0).info.title);
        assertEquals("2021-03-15", new SimpleDateFormat("yyyy-MM-dd").format(new Date(films.get(0).info.releaseDate * 1000L)));
    }

    private static String h(long key) {
        return Closeables.hiddenString(key);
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

    /** The account's channels, read from the server, which stops after. */
    private static List<Channel2> load(PlaylistStore.PlaylistEntry entry, HttpServer server) {
        try {
            return entry.session.getChannels();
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
            TestRigs.await(() -> ProvidersScreenTest.find(vod.dirGridView, "Films") != null);
            vod.isOverlay();
            TestRigs.await(() -> ProvidersScreenTest.find(vod.dirGridView, activity.getString(R.string.vod_folder_series)) != null);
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
