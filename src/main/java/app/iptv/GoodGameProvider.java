/*
 * Fetches live stream listings and clips from goodgame.ru over HTTP and turns them into channels,
 * game categories, one-programme guide entries and a browsable clip tree. loadChannels pages
 * through the stream API, falls back to a form POST when a response is blank or lacks the expected
 * leading text, and builds Channel objects grouped under one category per game name. getChannels
 * converts those into Channel2 and stores each stream's programme list in currentPrograms, which
 * onLoad reads when feeding the guide sink, so onLoad has data only after getChannels has run on
 * the same instance. getVideos gathers clips into named groups sorted by GroupNameComparator, and
 * every address is assembled by buildUrl or buildUrlWithDefaults.
 */
package app.iptv;

import app.channels.CategoryManager;

import android.text.Html;

import app.channels.Closeables;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.core.AppEnv;
import app.epg2.Epg;
import app.folder.VodNode;
import app.http.HttpFetcher;
import app.lists.ListSanitizer;
import app.model2.Channel;
import app.model2.Channel2;
import app.epg.search.BatchCollector;
import app.epg.search.EpgSession;
import app.model2.GroupType;
import app.playback.BaseProvider;
import app.playback.CategoryType;
import app.serial.StringUtils;
import app.settings.Settings2;
import app.util.AdultSetting;
import app.collections.CollectionUtils;
import app.collections.ListUtils;
import app.collections.MapUtils;
import app.text.StringChecks;
import app.util.ObjectUtils;
import app.ranges.IntProgression;
import app.ranges.IntRangeIterator;
import app.lang.Lazy;
import app.lang.Pair;
import app.units.UnitLabels;

/**
 * Provider for goodgame.ru streams. Channels come from a paged JSON listing, and each stream's
 * guide is just its current broadcast, with an end time a fixed span after the time of loading.
 */
public final class GoodGameProvider extends BaseProvider {
    /**
     * Set to 10 in the constructor and returned unchanged by getProviderId.
     */
    public final int providerId;

    public GoodGameProvider() {
        providerId = 10;
    }

    /**
     * Joins "http", a suffix chosen by the secure flag, "://", the subdomain plus a dot (or a
     * fixed piece when subdomain is null), the host and the path. For example, subdomain "api" and
     * path "/x" give "http" + suffix + "://api.goodgame.ru/x".
     */
    public static String buildUrl(String subdomain, String path, boolean secure) {
        String[] labels = UnitLabels.labels;
        return "http" + Closeables.hiddenString(secure ? 38830799323136L : 38839389257728L, labels) + "://"
                + (subdomain != null ? subdomain.concat(".") : Closeables.hiddenString(38843684225024L, labels))
                + "goodgame.ru" + path;
    }

    // Bits 2 and 4 of the mask select the default subdomain and path.
    public static String buildUrlWithDefaults(int defaultsMask, String subdomain, String path) {
        // Bits that are set replace the caller's subdomain with null and the path with a fixed
        // string. Every call here passes secure as true, whatever the mask.
        return buildUrl((defaultsMask & 2) != 0 ? null : subdomain,
                (defaultsMask & 4) != 0 ? Closeables.hiddenString(38847979192320L, UnitLabels.labels) : path, true);
    }

    public static String normalizeUrl(String url) {
        String value = StringUtils.nullIfBlank(url);
        if (value != null) {
            String[] labels = UnitLabels.labels;
            if (StringChecks.startsWith(value, Closeables.hiddenString(40763534606336L, labels), false)) {
                return "http:".concat(value);
            }
            return StringChecks.startsWith(value, Closeables.hiddenString(40776419508224L, labels), false)
                    ? "http://goodgame.ru".concat(value) : value;
        }
        return null;
    }

    /**
     * The streams of loadChannels as channels: the stream's game is the category, its current
     * programme is kept for the guide.
     */
    @Override
    public final List<Channel2> getChannels() {
        // Runs a full network load on each call, because loadChannels keeps no cache.
        List<Channel> streams = loadChannels();
        ArrayList<Channel2> result = new ArrayList<>(streams.size());
        for (Channel stream : streams) {
            Channel2 channel = new Channel2();
            // stream.id already carries the "goodgame-" prefix that loadChannels adds, so the
            // currentPrograms keys use that prefixed form.
            channel.setIdAndName(stream.id, stream.title);
            channel.category = stream.parent;
            channel.url = stream.streamUrl;
            if (stream.extras != null) {
                for (Map.Entry<String, String> extra : stream.extras.entrySet()) {
                    channel.putAttribute(extra.getKey(), extra.getValue());
                }
            }
            // Replaces any earlier entry for the same id. The value is null when loadChannels gave
            // the stream no programme, and onLoad skips those channels.
            this.currentPrograms.put(channel.id, stream.programs);
            result.add(channel);
        }
        return result;
    }

    /** Each stream's current programme by channel id, from the last load. */
    public final HashMap<String, List<app.epg2.Epg>> currentPrograms = new HashMap<>();

    /** The guide of these channels is each stream's current programme, as the feed gave it. */
    @Override
    public final void onLoad(List channels, EpgSession session, BatchCollector sink) {
        // Items must be Channel2 instances. Channels without a stored programme list are left out,
        // and each list is copied so that the sink never holds the stored list itself.
        for (Object item : channels) {
            Channel2 channel = (Channel2) item;
            List<app.epg2.Epg> programs = this.currentPrograms.get(channel.id);
            if (programs != null) {
                sink.accept(channel, new ArrayList<>(programs));
            }
        }
    }

    /**
     * Fetches each page from the 1-to-4 progression in turn, parses its items into channels keyed
     * by raw id, and attaches each channel to a category. An exception ends only the current page:
     * it is reported, the channels already added from that page stay, and the next page is
     * fetched.
     */
    @Override
    public final List<Channel> loadChannels() {
        // Shared across pages so that every stream of the same game points to one category object.
        // Example: two streams with game "Chess" on different pages get the same Channel parent.
        HashMap<String, Channel> categories = new HashMap<>(10);
        // Insertion order keeps the feed's order, and the raw-id key lets later duplicates be
        // skipped.
        LinkedHashMap<String, Channel> channels = new LinkedHashMap<>(100);
        Iterator iterator = new IntProgression(1, 4, 1).iterator();
        while (((IntRangeIterator) iterator).hasNext) {
            int page = ((IntRangeIterator) iterator).nextInt();
            // Minutes added to the current server time to give each programme's end time: 8
            // minutes is 480000 ms.
            Integer programSpan = 8;
            try {
                // The alternative adult value is sent only when adult content is allowed in
                // settings and the stored preference is off. In every other case the same default
                // value is sent.
                boolean adultOption = Settings2.Companion.isAdultAllowed();
                String[] labels = UnitLabels.labels;
                String adultParam;
                if (adultOption) {
                    // The preference is read once, defaulting to true, and kept in
                    // AdultSetting.cached so that later pages and loads reuse it.
                    Boolean cached = AdultSetting.cached;
                    boolean adultEnabled;
                    if (cached != null) {
                        adultEnabled = cached;
                    } else {
                        adultEnabled = Settings2.adultPreference.get(true);
                        AdultSetting.cached = adultEnabled;
                    }
                    if (!adultEnabled) {
                        adultParam = Closeables.hiddenString(38860864094208L, labels);
                    } else {
                        adultParam = Closeables.hiddenString(38852274159616L, labels);
                    }
                } else {
                    adultParam = Closeables.hiddenString(38852274159616L, labels);
                }

                HttpFetcher http = HttpFetcher.INSTANCE;
                // First attempt: a GET to a fixed subdomain over the non-secure scheme, with one
                // fixed request header. A blank body becomes null through nullIfBlank.
                String response = StringUtils.nullIfBlank(HttpFetcher.get(buildUrl(Closeables.hiddenString(38869454028800L, labels),
                        "/v2/streams?page=" + page + "&adult=" + adultParam, false),
                        Collections.singletonMap(Closeables.hiddenString(38890928865280L, labels),
                                Closeables.hiddenString(38920993636352L, labels)), null, 60));
                if (response == null || !StringChecks.startsWith(response,
                        Closeables.hiddenString(38994008080384L, labels), false)) {
                    // Fall back to the form-posted request
                    String fallbackUrl = buildUrlWithDefaults(2, null, Closeables.hiddenString(39002598014976L, labels));
                    // The fallback uses the default host (mask 2) and posts three form fields, one
                    // of which carries the current page number.
                    Pair[] params = new Pair[3];
                    params[0] = new Pair<>(Closeables.hiddenString(39105677230080L, labels),
                            Closeables.hiddenString(39122857099264L, labels));
                    params[1] = new Pair<>(Closeables.hiddenString(39157216837632L, labels), String.valueOf(page));
                    params[2] = new Pair<>(Closeables.hiddenString(39178691674112L, labels),
                            Closeables.hiddenString(39208756445184L, labels));
                    response = StringUtils.nullIfBlank(HttpFetcher.post(fallbackUrl, null, MapUtils.mapOf(params), 118));
                }

                // When both attempts gave nothing, the page is skipped and the loop goes on to the
                // next page.
                if (response == null) {
                    continue;
                }
                // Two response shapes are accepted: an array under a top-level field, or an array
                // inside a nested object. Any other shape skips the page.
                JSONObject root = new JSONObject(response);
                JSONArray array;
                if (root.has(Closeables.hiddenString(39221641347072L, labels))) {
                    array = root.optJSONArray(Closeables.hiddenString(39256001085440L, labels));
                } else if (root.has(Closeables.hiddenString(39290360823808L, labels))) {
                    JSONObject inner = root.optJSONObject(Closeables.hiddenString(39333310496768L, labels));
                    if (inner != null) {
                        array = inner.optJSONArray(Closeables.hiddenString(39376260169728L, labels));
                    } else {
                        array = null;
                    }
                } else {
                    array = null;
                }
                if (array == null) {
                    continue;
                }
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    JSONObject item = array.getJSONObject(i);
                    // The owner object supplies id fallbacks and, in the broadcast shape, the
                    // avatar.
                    JSONObject owner = item.optJSONObject(Closeables.hiddenString(39410619908096L, labels));
                    String id;
                    // The id comes from a direct item field if present, otherwise from the owner's
                    // first non-blank field, then its second.
                    if (item.has(Closeables.hiddenString(39449274613760L, labels))) {
                        id = item.optString(Closeables.hiddenString(39500814221312L, labels));
                    } else if (owner != null) {
                        id = StringUtils.nullIfBlank(owner.optString(Closeables.hiddenString(39552353828864L, labels)));
                        if (id == null) {
                            id = StringUtils.nullIfBlank(owner.optString(Closeables.hiddenString(39591008534528L, labels)));
                        }
                    } else {
                        id = null;
                    }
                    String channelId = StringUtils.nullIfBlank(id);
                    // The first item without an id ends this page's item loop, so later items on
                    // the same page are not read, although later pages are still fetched.
                    if (channelId == null) {
                        break;
                    }
                    // A stream that appears again on a later page is skipped, so its first
                    // occurrence wins.
                    if (channels.containsKey(channelId)) {
                        continue;
                    }
                    String name;
                    // Either name field falls back to the raw id when it is missing.
                    if (item.has(Closeables.hiddenString(39603893436416L, labels))) {
                        name = item.optString(Closeables.hiddenString(39621073305600L, labels), channelId);
                    } else {
                        name = item.optString(Closeables.hiddenString(39638253174784L, labels), channelId);
                    }
                    Channel channel = new Channel();
                    // The map key stays raw while the channel id gets a prefix: raw "123" becomes
                    // "goodgame-123".
                    channel.setIdAndName("goodgame-" + channelId, name);
                    channel.title = name;
                    // Stored as null when the field is blank or missing.
                    channel.putExtra("ref",
                            StringUtils.nullIfBlank(item.optString(Closeables.hiddenString(39664022978560L, labels))));
                    // Three item shapes are handled: one with a stream object, one with a
                    // broadcast field, and one with neither, which only gets a stream address.
                    JSONObject stream = item.optJSONObject(Closeables.hiddenString(39681202847744L, labels));
                    String streamUrl;
                    if (stream != null) {
                        String preview = StringUtils.nullIfBlank(stream.optString(Closeables.hiddenString(39715562586112L, labels)));
                        String logo = stream.optString(Closeables.hiddenString(39741332389888L, labels));
                        // optString returns "" for a missing key, which the blank check rejects.
                        // The logo is kept only if it contains "://" and starts with "http".
                        if (logo != null) {
                            if (!StringChecks.isBlank(logo) && (StringChecks.contains(logo, "://", false)
                                    && StringChecks.startsWith(logo, "http", false))) {
                                String logoUrl = StringUtils.nullIfBlank(logo);
                                if (logoUrl != null) {
                                    channel.logoUrl = logoUrl;
                                }
                            }
                        }
                        String title = stream.optString(Closeables.hiddenString(39758512259072L, labels), name);
                        String start = StringUtils.nullIfBlank(item.optString(Closeables.hiddenString(39784282062848L, labels)));
                        // A blank start, or one equal to the fixed sentinel, is replaced by the
                        // current server time in whole seconds. For example, 5000123 ms with
                        // offset 0 gives "5000", and so a startTime of 5000000 ms.
                        if (ObjectUtils.areEqual(start, Closeables.hiddenString(39861591474176L, labels))) {
                            start = null;
                        }
                        if (start == null) {
                            Lazy timeSync = AppEnv.timeSync;
                            start = String.valueOf((int) ((System.currentTimeMillis()
                                    + AppEnv.serverTimeOffset) / 1000));
                        }
                        // A non-numeric start throws here. The outer catch then reports it and
                        // abandons the rest of this page.
                        long startTime = Integer.parseInt(start) * 1000L;
                        String description = StringUtils.nullIfBlank(stream.optString(Closeables.hiddenString(39870181408768L, labels)));
                        if (description != null) {
                            // Converts HTML markup in the description to plain text, and a result
                            // that is left blank becomes null.
                            description = StringUtils.nullIfBlank(Html.fromHtml(description).toString());
                        }
                        Lazy timeSync = AppEnv.timeSync;
                        long span = StringUtils.minutesToMillis(programSpan);
                        // The end time is the moment of loading plus programSpan, whatever the
                        // start time was.
                        long endTime = System.currentTimeMillis() + AppEnv.serverTimeOffset + span;
                        Epg program = new Epg(startTime, endTime, channelId);
                        program.description = description;
                        program.title = title;
                        if (preview != null) {
                            // A preview with the fixed prefix gets "http:" in front. The preview
                            // then becomes the programme image, which may be null.
                            if (StringChecks.startsWith(preview, Closeables.hiddenString(39921721016320L, labels), false)) {
                                preview = "http:" + preview;
                            }
                        }
                        program.image = preview;
                        JSONArray genreArray = stream.optJSONArray(Closeables.hiddenString(39934605918208L, labels));
                        ArrayList<String> genres;
                        // Each object entry gives one genre name, and entries that are not objects
                        // are skipped. An absent or empty array passes null to the sanitizer.
                        if (genreArray != null && genreArray.length() > 0) {
                            genres = new ArrayList<>();
                            int genreCount = genreArray.length();
                            for (int j = 0; j < genreCount; j++) {
                                JSONObject genre = genreArray.optJSONObject(j);
                                if (genre != null) {
                                    String genreName = genre.optString(Closeables.hiddenString(39960375721984L, labels));
                                    if (genreName == null) {
                                        genreName = String.valueOf(j);
                                    }
                                    genres.add(genreName);
                                }
                            }
                        } else {
                            genres = null;
                        }
                        program.genres = ListSanitizer.sanitize(genres);
                        channel.programs = Collections.singletonList(program);
                        // Mask 4 takes the path from a fixed string, so the address is scheme,
                        // subdomain, host, that path, then "/hls/", the stream's key (or the raw
                        // id) and ".m3u8".
                        streamUrl = buildUrlWithDefaults(4, Closeables.hiddenString(39986145525760L, labels), null) + "/hls/"
                                + stream.optString(Closeables.hiddenString(40003325394944L, labels), channelId)
                                + ".m3u8";
                    } else if (item.has(Closeables.hiddenString(40063454937088L, labels))) {
                        // Broadcast shape: the logo comes from the owner's avatar after
                        // normalizeUrl, under the same "://" and "http" checks as the stream-shape
                        // logo.
                        JSONObject broadcast = item.optJSONObject(Closeables.hiddenString(40097814675456L, labels));
                        String avatar;
                        if (owner != null) {
                            avatar = owner.optString(Closeables.hiddenString(40140764348416L, labels));
                        } else {
                            avatar = null;
                        }
                        String avatarUrl = normalizeUrl(avatar);
                        if (avatarUrl != null && (!StringChecks.isBlank(avatarUrl) && (StringChecks.contains(avatarUrl, "://", false)
                                && StringChecks.startsWith(avatarUrl, "http", false)))) {
                            String logoUrl = StringUtils.nullIfBlank(avatarUrl);
                            if (logoUrl != null) {
                                channel.logoUrl = logoUrl;
                            }
                        }
                        // Same start-time fallback and parsing as in the stream shape, read here
                        // from the item itself.
                        String start = StringUtils.nullIfBlank(item.optString(Closeables.hiddenString(40170829119488L, labels)));
                        if (ObjectUtils.areEqual(start, Closeables.hiddenString(40196598923264L, labels))) {
                            start = null;
                        }
                        if (start == null) {
                            Lazy timeSync = AppEnv.timeSync;
                            start = String.valueOf((int) ((System.currentTimeMillis()
                                    + AppEnv.serverTimeOffset) / 1000));
                        }
                        long startTime = Integer.parseInt(start) * 1000L;
                        Lazy timeSync = AppEnv.timeSync;
                        long span = StringUtils.minutesToMillis(programSpan);
                        long endTime = System.currentTimeMillis() + AppEnv.serverTimeOffset + span;
                        Epg program = new Epg(startTime, endTime, channelId);
                        String broadcastTitle;
                        // The title is the broadcast's title if that is non-blank, otherwise an
                        // item field, otherwise the channel name.
                        if (broadcast != null) {
                            broadcastTitle = broadcast.optString(Closeables.hiddenString(40205188857856L, labels));
                        } else {
                            broadcastTitle = null;
                        }
                        String title = StringUtils.nullIfBlank(broadcastTitle);
                        if (title == null) {
                            title = item.optString(Closeables.hiddenString(40230958661632L, labels), name);
                            Closeables.hiddenString(40286793236480L, labels);
                        }
                        program.title = title;
                        // The image is taken from the first non-blank of two item fields and
                        // passed through normalizeUrl.
                        String image = StringUtils.nullIfBlank(item.optString(Closeables.hiddenString(40351217745920L, labels)));
                        if (image == null) {
                            image = StringUtils.nullIfBlank(item.optString(Closeables.hiddenString(40385577484288L, labels)));
                        }
                        program.image = normalizeUrl(image);
                        channel.programs = Collections.singletonList(program);
                        streamUrl = buildUrlWithDefaults(4, Closeables.hiddenString(40415642255360L, labels), null) + "/hls/"
                                + item.optString(Closeables.hiddenString(40432822124544L, labels), channelId)
                                + ".m3u8";
                    } else {
                        // An item with neither shape gets only an address built from the raw id.
                        // It has no programme and no logo, and getChannels then stores null for
                        // it.
                        streamUrl = buildUrlWithDefaults(4, Closeables.hiddenString(40475771797504L, labels), null)
                                + "/hls/" + channelId + ".m3u8";
                    }
                    channel.streamUrl = streamUrl;

                    String gameName;
                    // The game name comes from a direct item field or, for the stream shape, from
                    // the first entry of the stream's games array.
                    if (item.has(Closeables.hiddenString(40492951666688L, labels))) {
                        gameName = StringUtils.nullIfBlank(item.optString(Closeables.hiddenString(40514426503168L, labels)));
                    } else if (stream != null) {
                        JSONArray games = stream.optJSONArray(Closeables.hiddenString(40535901339648L, labels));
                        if (games != null && games.length() > 0) {
                            JSONObject game = games.optJSONObject(0);
                            String gameTitle;
                            if (game != null) {
                                gameTitle = game.optString(Closeables.hiddenString(40561671143424L, labels));
                            } else {
                                gameTitle = null;
                            }
                            gameName = StringUtils.nullIfBlank(gameTitle);
                        } else {
                            gameName = null;
                        }
                    } else {
                        gameName = null;
                    }
                    String categoryId = StringUtils.nullIfBlank(gameName);
                    String categoryName = StringUtils.nullIfBlank(gameName);
                    Channel category;
                    // A game category is used only for a non-blank name that differs from one
                    // fixed excluded value. The name serves as both the key and the label.
                    if (categoryId != null && categoryName != null
                            && !Closeables.hiddenString(40587440947200L, labels).equals(categoryName)) {
                        category = categories.get(categoryId);
                        if (category == null) {
                            category = new Channel(CategoryType.Games, categoryId, categoryName);
                            categories.put(categoryId, category);
                        }
                    } else {
                        category = null;
                    }
                    if (category == null) {
                        // Streams without a usable game all share one generic category, created at
                        // most once per load.
                        String genericKey = Closeables.hiddenString(40608915783680L, labels);
                        category = categories.get(genericKey);
                        if (category == null) {
                            category = new Channel(CategoryType.Generic, Closeables.hiddenString(40660455391232L, labels),
                                    Closeables.hiddenString(40711994998784L, labels));
                            categories.put(genericKey, category);
                        }
                    }
                    channel.parent = category;
                    channels.put(channelId, channel);
                }
            } catch (Exception e) {
                // The report leaves the channels already gathered from earlier items in place.
                AppEnv.reportException(e, null);
            }
        }
        // Returns the channels in the order they were first seen across all pages.
        int size = channels.size();
        ArrayList<Channel> list = new ArrayList<>(size);
        for (Map.Entry<String, Channel> entry : channels.entrySet()) {
            list.add(entry.getValue());
        }
        return list;
    }

    /**
     * Fetches the clip pages from the 1-to-4 progression plus one extra fixed address, in order.
     * The first blank or unexpected response stops all fetching, keeping the groups already built.
     * Unlike loadChannels, this method rethrows exceptions, unchecked, through sneakyThrow.
     */
    @Override
    public final List<VodNode> getVideos(VodNode parent, CategoryManager.LoadState state) {
        try {
            String[] labels = UnitLabels.labels;
            Closeables.hiddenString(40819369181184L, labels);
            LinkedHashMap<String, VodNode> groups = new LinkedHashMap<>();
            IntProgression pages = new IntProgression(1, 4, 1);
            ArrayList<String> urls = new ArrayList<>(CollectionUtils.collectionSize(pages));
            Iterator iterator = pages.iterator();
            while (((IntRangeIterator) iterator).hasNext) {
                urls.add(buildUrlWithDefaults(2, null, "/ajax/clips/?tab=clips.new&page="
                        + ((IntRangeIterator) iterator).nextInt()));
            }
            // The extra address is appended after the numbered pages, so it is fetched last.
            ArrayList allUrls = ListUtils.plus(urls, buildUrlWithDefaults(2, null, Closeables.hiddenString(40836549050368L, labels)));
            int size = allUrls.size();
            int i = 0;
            while (i < size) {
                Object element = allUrls.get(i);
                i++;
                String url = (String) element;
                HttpFetcher http = HttpFetcher.INSTANCE;
                String response = StringUtils.nullIfBlank(HttpFetcher.get(url,
                        Collections.singletonMap(Closeables.hiddenString(40973988003840L, labels),
                                Closeables.hiddenString(41004052774912L, labels)), null, 60));
                if (response == null || !StringChecks.startsWith(response, Closeables.hiddenString(41077067218944L, labels), false)) {
                    break;
                }
                JSONArray array = new JSONObject(response).optJSONArray(Closeables.hiddenString(41085657153536L, labels));
                if (array != null) {
                    int length = array.length();
                    for (int j = 0; j < length; j++) {
                        JSONObject clip = array.getJSONObject(j);
                        String clipName = StringUtils.nullIfBlank(clip.optString(Closeables.hiddenString(41107131990016L, labels)));
                        // A clip is kept only when both its name and its group name are non-blank.
                        if (clipName != null) {
                            String genre = StringUtils.nullIfBlank(clip.optString(Closeables.hiddenString(41132901793792L, labels)));
                            String groupName = StringUtils.nullIfBlank(clip.optString(Closeables.hiddenString(41154376630272L, labels)));
                            if (groupName != null) {
                                String groupImage = StringUtils.nullIfBlank(clip.optString(Closeables.hiddenString(41193031335936L, labels)));
                                String image = StringUtils.nullIfBlank(clip.optString(Closeables.hiddenString(41223096107008L, labels)));
                                if (image == null) {
                                    image = StringUtils.nullIfBlank(clip.optString(Closeables.hiddenString(41266045779968L, labels)));
                                }
                                String label = clip.optString(Closeables.hiddenString(41300405518336L, labels));
                                if (label != null) {
                                    // The timestamp is in seconds, defaults to 0, and is used only
                                    // when positive. It is multiplied by 1000 so Calendar can give
                                    // the year in the default time zone.
                                    int timestamp = clip.optInt(Closeables.hiddenString(41317585387520L, labels), 0);
                                    VodNode group = groups.get(groupName);
                                    // A group is created by the first clip that names it, and its
                                    // image comes only from that clip's group image.
                                    if (group == null) {
                                        group = new VodNode(null, GroupType.Group);
                                        group.setName(groupName);
                                        if (groupImage != null) {
                                            group.info.image = normalizeUrl(groupImage);
                                        }
                                        groups.put(groupName, group);
                                    }
                                    // Each clip becomes a Show node under its group and is added
                                    // to that group's children.
                                    VodNode clipNode = new VodNode(group, GroupType.Show);
                                    clipNode.setName(clipName);
                                    if (genre != null) {
                                        clipNode.info.genres = Collections.singletonList(genre);
                                    }
                                    Epg info = clipNode.info;
                                    info.image = image;
                                    clipNode.label = label;
                                    if (timestamp > 0) {
                                        info.timestamp = timestamp;
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.setTimeInMillis(timestamp * 1000L);
                                        clipNode.info.year = calendar.get(Calendar.YEAR);
                                    }
                                    group.children.add(clipNode);
                                }
                            }
                        }
                    }
                }
            }
            // Groups come out ordered by title, without regard to case, rather than in the order
            // first seen.
            return ListUtils.sortedWith(groups.values(), new GroupNameComparator<>());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** A stream plays from the address that getChannels gave its channel. */
    @Override
    public final String getTitle(Channel2 channel) {
        return channel.url;
    }

    @Override
    public final int getProviderType() {
        // Fixed provider type, whatever the state of the instance.
        return 9;
    }

    @Override
    public final int getProviderId() {
        return providerId;
    }

    @Override
    public final String getStreamUrl(Channel channel) {
        Closeables.hiddenString(40785009442816L, UnitLabels.labels);
        // Returns the address that loadChannels assembled, which is null for a Channel it never
        // built.
        return channel.streamUrl;
    }

    @Override
    public final String getStreamOption(Channel channel) {
        // The same fixed option string for every channel.
        return Closeables.hiddenString(38491496906752L, UnitLabels.labels);
    }

    @Override
    public final boolean validateUrl() {
        // Reports every address as valid.
        return true;
    }

    // Rethrows checked JSON exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable leaves unchanged. Declaring a return type lets
        // callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }
}
