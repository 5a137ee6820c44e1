/*
 * Talks to an IPTV portal's player API for one account: it logs in, lists live channels, builds
 * movie and series folders, loads programme guides, and forms live, catch-up and on-demand URLs.
 * authenticate() has to succeed first, because it fills the shared State (formats, connection
 * limit, account info, error status) and may replace baseUri with the host the server advertises.
 * Every URL builder reads that host through buildBaseUri(). When login leaves an error status that
 * allows it, a playlist fallback is stored in State, and several overrides then delegate to it.
 * reset() discards State and baseUri, so the next call logs in again.
 */
package app.iptv;

import android.net.Uri;
import android.util.JsonReader;
import android.util.SparseArray;

import app.channels.Closeables;
import appnovatica.tv.R;

import app.lang.Lazy;
import app.lang.Pair;
import app.channels.TaskScheduler;
import app.channels.CategoryManager;
import app.collections.ArrayUtils;
import app.collections.CapacityUtils;
import app.collections.CollectionUtils;
import app.collections.EmptyLists;
import app.sequences.LazyIterable;
import app.collections.ListUtils;
import app.collections.MapUtils;
import app.core.ApiPaths;
import app.core.ProviderSettingsMenu;
import app.core.TimeFormats;
import app.core.UrlResolver;
import app.core2.JsonReaders;
import app.core2.NetworkUtils;
import app.core2.UrlBuilder;
import app.epg.search.EpgSession;
import app.epg.search.EpgChannel;
import app.epg.search.BatchCollector;
import app.epg2.Epg;
import app.folder.VodNode;
import app.folder.VodNodeUtils;
import app.http.HttpFetcher;
import app.login.AuthErrorHandler;
import app.media.UrlChecks;
import app.model2.Channel2;
import app.model2.GroupType;
import app.model2.Show;
import app.util.ObjectUtils;
import app.playback.BaseProvider;
import app.ranges.IntRangeIterator;
import app.ranges.IntProgression;
import app.refs.CategoryHolder;
import app.sequences.MappedSequence;
import app.sequences.Sequences;
import app.serial.CharUtils;
import app.serial.StringUtils;
import app.settings.Settings2;
import app.text.Concat;
import app.tasks.ForwardTask;
import app.tasks2.BottomSheet;
import app.tasks2.DispatchingCallback;
import app.tasks2.MappingFunction;
import app.tasks2.MultiActionFunction;
import app.tasks2.ResponseHandler;
import app.tasks2.ValueSupplier;
import app.text.NumberParser;
import app.text.StringChecks;
import app.items.DividerItem;
import app.units.UnitLabels;
import app.util.CallbackAdapter;
import app.util2.MiscUtils;
import studio.daldefen.ottnavigator.BaseApplication;

import com.google.android.gms.internal.cast.m5_2;
import com.google.android.gms.internal.play_billing.z5_2;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class XtreamProvider extends BaseProvider {
    /**
     * Server address adopted by authenticate() from the login response. While it is null,
     * buildBaseUri() derives the address from host or the account URL instead.
     */
    public Uri baseUri;
    /**
     * Server time zone from the login response, used when formatting catch-up start times. It is
     * null when the server sent a blank value.
     */
    public String timeZone;
    /**
     * Archive URL style found by getLabel's probing. reset() does not clear it, so once a probe
     * succeeds the result holds for the provider's lifetime.
     */
    public String detectedFormat;
    /**
     * Fixed host chosen at construction. When it is non-null it outranks the account URL in
     * buildBaseUri(), and hasAuthData() stops requiring a URL.
     */
    public final String host;
    public final Integer port;
    /**
     * Decides whether authenticate() replaces baseUri with the server-advertised host. The
     * constructor sets it to true.
     */
    public final boolean enabled;
    /**
     * Allows getChannels() to build a playlist fallback after a failed login whose status permits
     * one.
     */
    public final boolean useFallback;
    /**
     * Mutable per-session login and cache data, swapped for a fresh instance by reset().
     */
    public State state;

    public XtreamProvider() {
        // 63 has bit 1 set, so the null host is discarded anyway, and bit 0x10 set, so the
        // playlist fallback is enabled.
        this(null, 63);
    }

    public XtreamProvider(String host, int flags) {
        // Bit 1 of flags drops the host argument and bit 0x10 turns on the fallback. No other bit
        // is read here.
        String value = (flags & 1) != 0 ? null : host;
        boolean fallback = (flags & 0x10) != 0;
        this.host = value;
        this.port = null;
        this.enabled = true;
        this.useFallback = fallback;
        this.state = new State();
    }

    /**
     * Classifies a trailer or link value with UrlChecks.detectType. Types 0 and 2 map to one fixed
     * result, and every other type, as well as null input, gives null. Callers store the value as
     * a node attribute only when it is non-null.
     */
    public static String toEmptyOrNull(String value) {
        if (value != null) {
            int type = UrlChecks.detectType(value);
            if (type == 0) {
                return "";
            }
            if (type == 2) {
                return "";
            }
        }
        return null;
    }

    /**
     * Builds the recently added folder from nodes whose added time fell inside the caller's
     * window. The nodes are sorted with NodeComparator(0), the first 50 are kept, and each is
     * attached as a child. An empty input returns null so callers add no folder. The folder's
     * parent is left null, so callers set it after inserting the folder.
     */
    public static VodNode recentlyAddedGroup(XtreamProvider provider, ArrayList list) {
        if (list.isEmpty()) {
            return null;
        }
        VodNode group = new VodNode(null, GroupType.Group);
        group.firstIndex = 1;
        group.setName(BaseApplication.AppAccess.get().getString(R.string.category_recently_added));
        // take() caps the folder at 50 entries. With 80 recent titles, only the first 50 in
        // comparator order appear.
        Iterator iterator = CollectionUtils.take(CollectionUtils.sortedWith(list, new NodeComparator(0)), 50).iterator();
        while (iterator.hasNext()) {
            VodNodeUtils.addChild(group, (VodNode) iterator.next());
        }
        return group;
    }

    /**
     * Prepares a cast, director or genre string for MiscUtils.splitList and returns null for null
     * or blank input. Slashes are first turned into commas and all commas then into dots, so "A/B,
     * C" reaches the splitter as "A.B. C".
     */
    public static ArrayList splitToList(String value) {
        if (value == null || StringChecks.isBlank(value) || value.equalsIgnoreCase("")) {
            return null;
        }
        ArrayList list = new ArrayList<>();
        MiscUtils.splitList(value.replace('/', ',').replace(',', '.'), list);
        return list;
    }

    /**
     * Extracts a four-digit year from free release-date text and returns 0 when none is found.
     * Exactly four characters are parsed directly. Otherwise text from the first parenthesis on is
     * dropped, then a four-character part after the dash is tried, then the part before it, then
     * the first four-digit word. For "2019-05-12" no part after the dash has four characters, so
     * the part before it gives 2019.
     */
    public static int parseYear(String value) {
        // Null, shorter than four characters, and the literal text "null" all give 0 without any
        // parsing.
        if (value != null && value.length() >= 4 && !value.equals("null")) {
            if (value.length() == 4) {
                return MiscUtils.parseIntOrDefault(0, value);
            }
            if (StringChecks.containsChar(value, '(')) {
                value = StringChecks.trim(StringChecks.substringBefore(value, '(')).toString();
            }
            String afterDash = StringChecks.substringAfterChar('-', value, value);
            if (afterDash.length() != 4) {
                afterDash = null;
            }
            if (afterDash != null) {
                return MiscUtils.parseIntOrDefault(0, afterDash);
            }
            String beforeDash = StringChecks.substringBefore(value, '-');
            String year = null;
            if (beforeDash.length() == 4) {
                year = beforeDash;
            }
            if (year != null) {
                return MiscUtils.parseIntOrDefault(0, year);
            }
            // Last resort: scan whitespace-separated words in order and return the first one that
            // is four digits long.
            ArrayList words = new ArrayList<>();
            MiscUtils.splitWords(value, words);
            int size = words.size();
            int index = 0;
            while (index < size) {
                Object item = words.get(index);
                index++;
                String word = (String) item;
                if (word.length() == 4 && MiscUtils.isDigitsOnly(word)) {
                    return MiscUtils.parseIntOrDefault(0, word);
                }
            }
        }
        return 0;
    }

    /**
     * Returns the trimmed text, or null for null or blank input, so empty plot fields are stored
     * as null rather than as blank strings.
     */
    public static String trimOrNull(String value) {
        if (value != null && !StringChecks.isBlank(value) && !value.equalsIgnoreCase("")) {
            return StringChecks.trim(value).toString();
        }
        return null;
    }

    /**
     * Chooses the live stream format for a channel. A per-account attribute is read first, and
     * "auto" or a missing value is replaced by the global HlsDirect setting. Whether the server
     * listed a format in state.formats then decides whether a fixed format string or null is
     * returned. A null result makes getFileExtension() fall back to the first server format.
     * isLive() and buildStreamUrl() compare the result with a fixed value.
     */
    @Override
    public final String getSubtitle(Channel2 channel) {
        String format = account.attributes.get("");
        if (format != null) {
            if (format.equals("auto")) {
                format = null;
            }
            // Both the "auto" value and a missing attribute reach the same global setting. They
            // differ only in which branch is taken to get there.
            if (format == null) {
                format = Settings2.HlsDirect.getString(true);
            }
        } else {
            format = Settings2.HlsDirect.getString(true);
        }
        String result = "";
        // The preference is kept only if state.formats contains the matching format. An
        // unsupported preference becomes null here.
        if (ObjectUtils.areEqual(format, "")) {
            if (!((List) state.formats).contains("")) {
                result = null;
            }
        } else if (ObjectUtils.areEqual(format, "") && ((List) state.formats).contains("")) {
            result = "";
        } else {
            result = null;
        }
        // With no usable preference left, a second membership check on state.formats decides
        // between the fixed value and null.
        if (result == null) {
            if (((List) state.formats).contains("")) {
                return "";
            }
            return null;
        }
        return result;
    }

    /**
     * Loads the live channel list. It logs in, fetches live categories once and caches them in
     * state.result, then streams the live list through a ChannelCollector. If login fails or no
     * categories exist, it may return channels from a playlist fallback. Failures are reported and
     * give an empty list, so callers never see an exception.
     */
    @Override
    public final List<Channel2> getChannels() {
        try {
            if (authenticate()) {
                State state = this.state;
                boolean hasCategories;
                // A cached result counts as present even when it is an empty list. Only a fresh
                // fetch is checked for emptiness.
                if (state.result != null) {
                    hasCategories = true;
                } else {
                    state.result = PortalApi.fetchCategories(new PortalApi(this), null, 14);
                    Object categories = this.state.result;
                    hasCategories = categories != null && !((Collection) categories).isEmpty();
                }
                if (hasCategories) {
                    // Cleared before every load. hasRate() and the archive settings read this
                    // flag, so it must not keep a value left over from an earlier load.
                    this.state.archiveEnabled = false;
                    HashMap channelMap = new HashMap<>();
                    ArrayList<Channel2> channels = new ArrayList<>();
                    HashMap groupMap = new HashMap<>();
                    // The collector fills channels, and the two maps it is handed, as
                    // loadLiveStreams() parses each stream entry.
                    loadLiveStreams(new ChannelCollector(this, groupMap, channelMap, channels));
                    return channels;
                }
            }
            ArrayList<Channel2> channels = new ArrayList<>();
            State state = this.state;
            PortalApi.FilterOptions status = state.status;
            // A fallback is possible only after a failed login. A successful login sets
            // state.status to null, so this branch is skipped when the API merely returned no
            // categories.
            if (status != null && status.fallbackAllowed) {
                // A stored fallback is reused. Otherwise a playlist for the same account is tried,
                // and it is kept only if it returns channels, so an empty attempt is made again on
                // the next call.
                PlaylistSource2 fallback = state.fallback;
                if (fallback != null) {
                    channels.addAll(fallback.getChannels());
                    return channels;
                }
                if (this.useFallback) {
                    PlaylistUrlBuilder playlist = new PlaylistUrlBuilder(null);
                    playlist.account = account;
                    channels.addAll(playlist.getChannels());
                    if (!channels.isEmpty()) {
                        this.state.fallback = playlist;
                    }
                }
            }
            return channels;
        } catch (Exception e) {
            // Errors from the API path and from the fallback alike end here as an empty list.
            NetworkUtils.reportException(e, null);
            return new ArrayList<>();
        }
    }

    /**
     * Works in one of three modes. If a fallback is stored, it delegates to that. A null group
     * builds the top-level Movies and Series folders. A group carrying a series id in cachedPath
     * loads that series' episodes, grouped into season folders. Any throwable, including
     * InterruptedException from the pauses, is rethrown unchanged through sneakyThrow.
     */
    @Override
    public final List<VodNode> getVideos(VodNode group, CategoryManager.LoadState loadState) {
        try {
            // 817 is the codeOverride given to the series root and to season folders. 14 is the
            // length in days of the recently added window.
            Integer seriesCode = 817;
            Integer recentDays = 14;
            PlaylistSource2 fallback = state.fallback;
            if (fallback != null) {
                return fallback.getVideos(group, loadState);
            }
            // Without a successful login no API call is made and an empty list is returned.
            if (!authenticate()) {
                return new ArrayList<>();
            }
            EmptyLists empty = EmptyLists.INSTANCE;
            if (group == null) {
                ArrayList result = new ArrayList<>();
                Uri uri = buildBaseUri();
                ArrayList movieGroups;
                if (uri == null) {
                    movieGroups = new ArrayList<>();
                } else {
                    movieGroups = new ArrayList<>();
                    PortalApi vodApi = new PortalApi(this);
                    // Fetches movie categories. An empty result skips the movie tree and adds a
                    // "no categories" message instead.
                    List categories = PortalApi.fetchCategories(vodApi, loadState, 5);
                    if (!categories.isEmpty()) {
                        VodNode root = new VodNode(null, GroupType.Group);
                        // A cached "vod-video" title overrides the localized label. When the label
                        // is used, a lowercase first character is passed through
                        // CharUtils.titlecase with the default locale.
                        String title = studio.daldefen.ottnavigator.StudioCache.cache.get("vod-video");
                        if (title == null) {
                            title = BaseApplication.AppAccess.get().getString(R.string.vod_folder_movies);
                            if (title.length() > 0) {
                                StringBuilder builder = new StringBuilder();
                                char first = title.charAt(0);
                                title = z5_2.k(builder,
                                        Character.isLowerCase(first) ? CharUtils.titlecase(first, Locale.getDefault())
                                        : String.valueOf(first), title, 1);
                            }
                        }
                        root.setName(title);
                        root.codeOverride = 559;
                        root.putAttribute("", "");
                        movieGroups.add(root);
                        // Maps category id to its folder so streams can find their parent.
                        // Categories without a name or an id are not added to root.children,
                        // although a node naming root as parent is still created for them.
                        HashMap groupsById = new HashMap<>();
                        CopyOnWriteArrayList<VodNode> children = root.children;
                        Iterator iterator = categories.iterator();
                        while (iterator.hasNext()) {
                            PortalApi.LoginInfo category = (PortalApi.LoginInfo) iterator.next();
                            VodNode categoryNode = new VodNode(root, GroupType.Group);
                            String name = category.categoryName;
                            if (name != null) {
                                categoryNode.setName(name);
                                String id = category.categoryId;
                                if (id != null) {
                                    groupsById.put(id, categoryNode);
                                    children.add(categoryNode);
                                }
                            }
                        }
                        // The window runs from now minus 14 days up to now, in Unix seconds, with
                        // the server offset added to the device clock. At 1,700,000,000 s, and if
                        // daysToMillis returns milliseconds, it starts at 1,698,790,400 (14 ×
                        // 86,400 fewer).
                        long now = System.currentTimeMillis() + NetworkUtils.timeOffset;
                        long second = 1000;
                        int from = (int) (now / second) - (int) (StringUtils.daysToMillis(recentDays) / 1000L);
                        int to = (int) ((System.currentTimeMillis() + NetworkUtils.timeOffset) / second);
                        IntProgression recentRange = new IntProgression(from, to, 1);
                        ArrayList recent = new ArrayList<>();
                        // Waits one second before the next API call. Equal pauses sit before the
                        // series category and series list requests, so the three calls are at
                        // least a second apart.
                        Thread.sleep(1000L);
                        XtreamProvider provider = vodApi.config;
                        List vodStreams = new ArrayList<>();
                        // The movie stream list is parsed by ParserLambda into vodStreams. On
                        // failure a message is added to loadState and processing goes on with
                        // vodStreams as it stands.
                        try {
                            Uri apiUri = provider.buildBaseUri();
                            if (apiUri == null) {
                                vodStreams = empty;
                            } else {
                                HttpFetcher.fetchInto(apiUri.buildUpon().appendPath((String) ApiPaths.apiPath.getValue())
                                        .appendQueryParameter("username", provider.getUsername())
                                        .appendQueryParameter("password", provider.getPassword())
                                        .appendQueryParameter("action", (String) ApiPaths.vodStreamsAction.getValue())
                                        .toString(), null, false, null, null, null,
                                        new ParserLambda(vodApi, loadState, vodStreams, 2), 62);
                            }
                        } catch (Exception e1) {
                            loadState.messages.add(provider.account.title + ": vod streams: error (" + e1.getMessage() + ")");
                            NetworkUtils.reportException(e1, null);
                        }
                        // A stream is kept only if its category id matches a folder built above
                        // and its name is not blank. Errors on single streams are reported without
                        // stopping the loop.
                        for (PortalApi.StreamInfo stream : (List<PortalApi.StreamInfo>) vodStreams) {
                            try {
                                String categoryId = stream.categoryId;
                                if (categoryId == null) {
                                    continue;
                                }
                                VodNode categoryNode = (VodNode) groupsById.get(categoryId);
                                if (categoryNode == null) {
                                    continue;
                                }
                                String name = StringUtils.nullIfBlank(stream.name);
                                if (name == null) {
                                    continue;
                                }
                                String streamId = String.valueOf(stream.streamId);
                                VodNode movie = new VodNode(categoryNode, GroupType.Show);
                                movie.info.title = name;
                                movie.extra = stream.directSource;
                                movie.info.ratingLabel = stream.streamIcon;
                                // Holds the stream id so onPrepared() can fetch fuller details
                                // later. onPrepared() clears it after one attempt.
                                movie.extraCode = stream.streamId;
                                String extension = stream.containerExtension;
                                if (extension == null) {
                                    extension = "";
                                }
                                Uri.Builder builder = uri.buildUpon();
                                // Playback URL of the form
                                // <base>/movie/<user>/<password>/<id>.<ext>. A missing container
                                // extension leaves nothing after the dot.
                                movie.label = builder.appendPath("movie").appendPath(getUsername()).appendPath(getPassword())
                                        .appendPath(streamId + "." + extension).toString();
                                categoryNode.children.add(movie);
                                movie.info.description = trimOrNull(stream.plot);
                                movie.info.cast = splitToList(stream.cast);
                                movie.info.directors = splitToList(stream.director);
                                movie.info.genres = splitToList(stream.genre);
                                Epg info = movie.info;
                                info.added = stream.added;
                                // A positive numeric year wins. Zero, negative or missing years
                                // fall back to parsing releaseDate, and the result is stored in
                                // info.status.
                                Integer year = stream.year;
                                int yearValue;
                                if (year != null) {
                                    if (year.intValue() <= 0) {
                                        year = null;
                                    }
                                    if (year != null) {
                                        yearValue = year;
                                    } else {
                                        yearValue = parseYear(stream.releaseDate);
                                    }
                                } else {
                                    yearValue = parseYear(stream.releaseDate);
                                }
                                info.status = yearValue;
                                String extraAttribute = stream.tmdb;
                                if (extraAttribute != null) {
                                    movie.putAttribute("", extraAttribute);
                                }
                                Number rating = stream.rating;
                                if (rating != null) {
                                    movie.info.rating = rating.doubleValue();
                                }
                                String image = stream.image;
                                if (image != null) {
                                    movie.info.image = image;
                                }
                                // The added time is compared with the window in seconds. An added
                                // value of 1,699,000,000 lies inside the window from the earlier
                                // example and lands in the recent list.
                                int rangeStart = recentRange.first;
                                int rangeEnd = recentRange.last;
                                int added = movie.info.added;
                                if (rangeStart <= added && added <= rangeEnd) {
                                    recent.add(movie);
                                }
                                String videoInfo = toEmptyOrNull(stream.trailer);
                                if (videoInfo != null) {
                                    movie.putAttribute("", videoInfo);
                                }
                            } catch (Exception e1) {
                                NetworkUtils.reportException(e1, null);
                            }
                        }
                        // The recent folder becomes the last child of the movie root, and its
                        // parent is set afterwards because recentlyAddedGroup() leaves it null.
                        VodNode recentGroup = recentlyAddedGroup(this, recent);
                        if (recentGroup != null) {
                            children.add(recentGroup);
                            recentGroup.parent = root;
                        }
                    } else {
                        loadState.messages.add(account.title + ": no categories");
                    }
                }
                result.addAll(movieGroups);
                Thread.sleep(1000L);
                ArrayList seriesGroups = new ArrayList<>();
                // Series categories are fetched with a different kind code than movies (3 instead
                // of 5) through a fresh PortalApi.
                List seriesCategories = PortalApi.fetchCategories(new PortalApi(this), loadState, 3);
                Thread.sleep(1000L);
                PortalApi seriesApi = new PortalApi(this);
                List seriesList = new ArrayList<>();
                try {
                    Uri apiUri = buildBaseUri();
                    if (apiUri == null) {
                        seriesList = empty;
                    } else {
                        // DispatchingCallback parses the series list into seriesList. Errors add a
                        // message and are reported, so a failed series call still returns the
                        // movie folders.
                        HttpFetcher.fetchInto(apiUri.buildUpon().appendPath((String) ApiPaths.apiPath.getValue())
                                .appendQueryParameter("username", getUsername()).appendQueryParameter("password", getPassword())
                                .appendQueryParameter("action", (String) ApiPaths.seriesAction.getValue()).toString(), null, false,
                                null, null, null, new DispatchingCallback(seriesList, 5, seriesApi), 62);
                    }
                } catch (Exception e1) {
                    loadState.messages.add(account.title + ": vod streams: error (" + e1.getMessage() + ")");
                    NetworkUtils.reportException(e1, null);
                }
                // The series root is built only when the series list is non-empty. If no
                // categories came back, each series attaches directly to the root.
                if (!seriesList.isEmpty()) {
                    VodNode seriesRoot = new VodNode(null, GroupType.Group);
                    String title = studio.daldefen.ottnavigator.StudioCache.cache.get("vod-series");
                    if (title == null) {
                        title = BaseApplication.AppAccess.get().getString(R.string.vod_folder_series);
                        if (title.length() > 0) {
                            StringBuilder builder = new StringBuilder();
                            char first = title.charAt(0);
                            title = z5_2.k(builder,
                                    Character.isLowerCase(first) ? CharUtils.titlecase(first, Locale.getDefault())
                                    : String.valueOf(first), title, 1);
                        }
                    }
                    seriesRoot.setName(title);
                    seriesRoot.codeOverride = seriesCode;
                    seriesRoot.putAttribute("", "root_series");
                    seriesGroups.add(seriesRoot);
                    HashMap seriesGroupsById = new HashMap<>();
                    CopyOnWriteArrayList<VodNode> seriesChildren = seriesRoot.children;
                    Iterator iterator = seriesCategories.iterator();
                    while (iterator.hasNext()) {
                        PortalApi.LoginInfo category = (PortalApi.LoginInfo) iterator.next();
                        VodNode categoryNode = new VodNode(seriesRoot, GroupType.Group);
                        String name = StringUtils.nullIfBlank(category.categoryName);
                        if (name == null) {
                            continue;
                        }
                        categoryNode.setName(name);
                        String id = category.categoryId;
                        if (id == null) {
                            continue;
                        }
                        seriesGroupsById.put(id, categoryNode);
                        seriesChildren.add(categoryNode);
                    }
                    long now = System.currentTimeMillis() + NetworkUtils.timeOffset;
                    long second = 1000;
                    int from = (int) (now / second) - (int) (StringUtils.daysToMillis(recentDays) / 1000L);
                    int to = (int) ((System.currentTimeMillis() + NetworkUtils.timeOffset) / second);
                    IntProgression recentRange = new IntProgression(from, to, 1);
                    ArrayList recentSeries = new ArrayList<>();
                    for (PortalApi.ProgramInfo series : (List<PortalApi.ProgramInfo>) seriesList) {
                        String categoryId = series.categoryId;
                        if (categoryId == null) {
                            continue;
                        }
                        VodNode categoryNode = (VodNode) seriesGroupsById.get(categoryId);
                        // A series whose category is unknown is parented to the root and also
                        // added to the root's children further down.
                        VodNode parent = categoryNode == null ? seriesRoot : categoryNode;
                        VodNode node = new VodNode(parent, GroupType.DeferredGroup);
                        // The series id is kept as text in cachedPath. A later getVideos() call
                        // with this node parses it back to load that series' episodes.
                        node.cachedPath = String.valueOf(series.seriesId);
                        Epg info = node.info;
                        String name = StringUtils.nullIfBlank(series.title);
                        // The node is created before the name check. A series without a title is
                        // skipped, and the node is never added to any child list.
                        if (name == null) {
                            continue;
                        }
                        info.title = name;
                        Epg details = node.info;
                        details.ratingLabel = series.cover;
                        details.description = trimOrNull(series.plot);
                        node.info.cast = splitToList(series.cast);
                        node.info.directors = splitToList(series.director);
                        node.info.genres = splitToList(series.genre);
                        Epg yearInfo = node.info;
                        Integer year = series.year;
                        int yearValue;
                        if (year != null) {
                            if (year.intValue() <= 0) {
                                year = null;
                            }
                            if (year != null) {
                                yearValue = year;
                            } else {
                                yearValue = parseYear(series.releaseDate);
                            }
                        } else {
                            yearValue = parseYear(series.releaseDate);
                        }
                        yearInfo.status = yearValue;
                        // Only the first backdrop is kept, and an empty backdrop list stores
                        // nothing.
                        ArrayList backdrops = series.backdrop;
                        if (backdrops != null) {
                            if (backdrops.isEmpty()) {
                                backdrops = null;
                            }
                            if (backdrops != null) {
                                node.putAttribute("", (String) CollectionUtils.first(backdrops));
                            }
                        }
                        String extraAttribute = series.tmdbId;
                        if (extraAttribute != null) {
                            node.putAttribute("", extraAttribute);
                        }
                        // The rating arrives as text. If NumberParser cannot parse it, the node's
                        // default rating is left unchanged.
                        Number rating = NumberParser.parseDouble(series.rating);
                        if (rating != null) {
                            node.info.rating = rating.doubleValue();
                        }
                        String image = series.icon;
                        if (image != null) {
                            node.info.image = image;
                        }
                        String lastModified = series.lastModified;
                        if (lastModified != null) {
                            // The last modified time is parsed into info.added and drives the
                            // recent window. A value that does not parse becomes 0 and never
                            // counts as recent.
                            node.info.added = StringUtils.parseIntOr(0, lastModified);
                        }
                        if (categoryNode == null) {
                            categoryNode = seriesRoot;
                        }
                        categoryNode.children.add(node);
                        int added = node.info.added;
                        if (recentRange.first <= added && added <= recentRange.last) {
                            recentSeries.add(node);
                        }
                    }
                    VodNode recentGroup = recentlyAddedGroup(this, recentSeries);
                    if (recentGroup != null) {
                        seriesChildren.add(recentGroup);
                        recentGroup.parent = seriesRoot;
                    }
                } else {
                    loadState.messages.add(account.title + ": no categories");
                }
                result.addAll(seriesGroups);
                return result;
            }
            // Episode mode. Integer.parseInt throws for a non-numeric id, and the catch at the end
            // rethrows the exception to the caller.
            String seriesId = group.cachedPath;
            if (seriesId != null) {
                int id = Integer.parseInt(seriesId);
                Uri uri = buildBaseUri();
                if (uri == null) {
                    return new ArrayList<>();
                }
                ArrayList<VodNode> episodes = new ArrayList<>();
                String url = uri.buildUpon().appendPath((String) ApiPaths.apiPath.getValue())
                        .appendQueryParameter("username", getUsername()).appendQueryParameter("password", getPassword())
                        .appendQueryParameter("action", (String) ApiPaths.seriesInfoAction.getValue())
                        .appendQueryParameter("series_id", String.valueOf(id)).toString();
                // The series_info response is expected to hold "seasons", "info" and "episodes".
                // Without an "info" object the method returns an empty list.
                String body = HttpFetcher.fetchText(url, null, null, 2);
                JSONObject json = new JSONObject(body);
                JSONArray seasons = json.optJSONArray("seasons");
                JSONObject info = json.optJSONObject("info");
                if (info != null) {
                    // Episodes come either as an array of arrays, where the season is read per
                    // episode with 0 as the default, or as an object keyed by season number. In
                    // the object case a non-numeric key gives a default season of 0.
                    JSONArray episodeArray = json.optJSONArray("episodes");
                    JSONObject episodeObject = json.optJSONObject("episodes");
                    if (episodeArray != null) {
                        int length = episodeArray.length();
                        for (int i = 0; i < length; i++) {
                            parseEpisodes(episodeArray.getJSONArray(i), uri, info, 0, info.optString("cover"), episodes, seasons);
                        }
                    } else if (episodeObject != null) {
                        Iterator<String> keys = episodeObject.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            parseEpisodes(episodeObject.getJSONArray(key), uri, info, MiscUtils.parseIntOrDefault(0, key),
                                    info.optString("cover"), episodes, seasons);
                        }
                    }
                    if (!episodes.isEmpty()) {
                        // SparseArray keeps its keys in ascending order, so seasons are visited in
                        // order. With a single season the flat episode list is returned without
                        // folders.
                        SparseArray bySeason = new SparseArray<>();
                        int size = episodes.size();
                        int index = 0;
                        while (index < size) {
                            VodNode episode = episodes.get(index);
                            index++;
                            ArrayList seasonEpisodes = (ArrayList) bySeason.get(episode.info.season);
                            if (seasonEpisodes == null) {
                                seasonEpisodes = new ArrayList<>();
                                bySeason.put(episode.info.season, seasonEpisodes);
                            }
                            seasonEpisodes.add(episode);
                        }
                        // Episodes with seasons {0: 2, 1: 10, 2: 8} come out as the 2 season-0
                        // episodes loose, then a "Season 1" and a "Season 2" folder. Season 0
                        // sorts first unless negative season numbers occur.
                        if (bySeason.size() >= 2) {
                            ArrayList grouped = new ArrayList<>();
                            int seasonCount = bySeason.size();
                            for (int i = 0; i < seasonCount; i++) {
                                int season = bySeason.keyAt(i);
                                ArrayList seasonEpisodes = (ArrayList) bySeason.get(season);
                                if (season == 0) {
                                    grouped.addAll(seasonEpisodes);
                                } else {
                                    // Season folders have a null parent, and their episodes are
                                    // reparented to the folder so navigation walks back through
                                    // it.
                                    VodNode seasonNode = new VodNode(null, GroupType.Group);
                                    seasonNode.setName(BaseApplication.AppAccess.get()
                                            .getString(R.string.player_episode_details_season) + " " + season);
                                    seasonNode.codeOverride = seriesCode;
                                    seasonNode.children.addAll(seasonEpisodes);
                                    int episodeCount = seasonEpisodes.size();
                                    int j = 0;
                                    while (j < episodeCount) {
                                        Object episode = seasonEpisodes.get(j);
                                        j++;
                                        ((VodNode) episode).parent = seasonNode;
                                    }
                                    grouped.add(seasonNode);
                                }
                            }
                            return grouped;
                        }
                    }
                    return episodes;
                }
            }
            return empty;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Loads guide data for the given channels in chunks of 100 through an EpgBatchLoader, and does
     * nothing while a playlist fallback is active. If the first chunk throws EpgParseException,
     * the remaining chunks are still attempted. Afterwards the whole list is loaded again one
     * channel at a time, with up to 8 in parallel. 250 channels form chunks of 100, 100 and 50.
     */
    @Override
    public final void onLoad(List list, EpgSession session, BatchCollector callback) {
        if (state.fallback == null) {
            EpgBatchLoader loader = new EpgBatchLoader(this, session, callback);
            Closeables.hiddenString(65463891525632L, UnitLabels.labels);
            Iterator iterator = CollectionUtils.chunked(list, 100).iterator();
            boolean oneByOne = false;
            int index = 0;
            while (iterator.hasNext()) {
                int next = index + 1;
                List batch = (List) iterator.next();
                try {
                    loader.loadEpg(batch);
                } catch (EpgBatchLoader.EpgParseException e) {
                    // Only a failure in the first chunk switches to one-by-one mode. Parse
                    // failures in later chunks are ignored, and those channels keep whatever the
                    // batch loader produced.
                    if (index == 0) {
                        loader.request.messages.add(loader.config.account.title
                                + ": batch not supported, load one-by-one (slow)\u2026");
                        Closeables.hiddenString(65502546231296L);
                        oneByOne = true;
                    }
                }
                index = next;
            }
            if (oneByOne) {
                MappedSequence sequence = Sequences.map(new LazyIterable(list), new MappingFunction(15));
                CallbackAdapter adapter = new CallbackAdapter(9, loader);
                TaskScheduler.mapParallel(sequence, adapter, 8);
            }
        }
    }

    /**
     * A fresh State drops login results, cached categories, the fallback, server formats and error
     * status. Clearing baseUri makes buildBaseUri() use the configured host or URL again.
     * detectedFormat survives.
     */
    @Override
    public final void reset() {
        state = new State();
        baseUri = null;
    }

    /**
     * The connection limit reported at login, or 1 before any login.
     */
    @Override
    public final int getMaxConcurrency() {
        return state.connections;
    }

    @Override
    public final boolean isLive() {
        // Depends only on which format getSubtitle() picks when no channel is given.
        return ObjectUtils.areEqual(getSubtitle(null), "");
    }

    /**
     * A true result stops authenticate() from trying again. This happens for an invalid domain,
     * for an error code listed in HttpErrorCodes.ERROR_CODES, or when login stored a blocked
     * account status in streamFormat. Only reset() clears these conditions.
     */
    @Override
    public final boolean isProtected() {
        PortalApi.FilterOptions status = state.status;
        if (status != null) {
            if (status.invalidDomain) {
                return true;
            }
            if (CollectionUtils.contains(HttpErrorCodes.ERROR_CODES, status.errorCode)) {
                return true;
            }
        }
        return state.streamFormat != null;
    }

    /**
     * Returns true immediately once State is marked loaded. Otherwise it makes one request to the
     * API path with the username and password, and reduces the result to a pair of login form and
     * error. No address gives error kind 14, an unauthorized form gives code 403, and no parsed
     * response gives the handler's stored error or kind 7. On success it stores account data,
     * formats, connection limit, time zone and possibly a new baseUri.
     */
    public final boolean authenticate() {
        if (state.loaded) {
            return true;
        }
        if (!isProtected()) {
            PortalApi api = new PortalApi(this);
            CategoryHolder responseRef = new CategoryHolder<>();
            CategoryHolder errorRef = new CategoryHolder<>();
            Pair outcome;
            attempt: {
                try {
                    Uri uri = buildBaseUri();
                    String url;
                    if (uri == null || (url = uri.toString()) == null) {
                        outcome = new Pair<>(null, new PortalApi.FilterOptions(null, 14));
                        break attempt;
                    }
                    UrlBuilder urlBuilder = UrlBuilder.Factory.create(6, url, null);
                    Uri.Builder builder = urlBuilder.builder;
                    builder.appendPath((String) ApiPaths.apiPath.getValue());
                    urlBuilder.addParam("username", getUsername());
                    urlBuilder.addParam("password", getPassword());
                    // AuthErrorHandler can record a FilterOptions into errorRef, and
                    // MultiActionFunction puts the parsed login form into responseRef. Both are
                    // read after the call returns.
                    HttpFetcher.fetchInto(builder.toString(), null, false, new AuthErrorHandler(url, api, errorRef), null, null,
                            new MultiActionFunction(5, responseRef), 54);
                    Object response = responseRef.value;
                    if (response != null) {
                        if (((PortalApi.RequestOptions) response).authorized) {
                            outcome = new Pair<>(response, null);
                            break attempt;
                        }
                        outcome = new Pair<>(null, new PortalApi.FilterOptions(Integer.valueOf(403), 11));
                        break attempt;
                    }
                } catch (Exception e) {
                    // I/O failures are expected here and fall through to the stored error
                    if (!(e instanceof IOException)) {
                        NetworkUtils.reportException(e, null);
                    }
                }
                // Reached after an exception or when no form was parsed. An error captured by the
                // handler takes priority over the generic kind 7.
                PortalApi.FilterOptions error = (PortalApi.FilterOptions) errorRef.value;
                outcome = new Pair<>(null, error == null ? new PortalApi.FilterOptions(null, 7) : error);
            }
            PortalApi.RequestOptions form = (PortalApi.RequestOptions) outcome.first;
            PortalApi.FilterOptions error = (PortalApi.FilterOptions) outcome.second;
            // Overwritten on every attempt and set to null on success, so getStartUrl() and the
            // fallback check in getChannels() always see the latest outcome.
            state.status = error;
            if (error == null && form != null) {
                String status = StringUtils.nullIfBlank(form.status);
                String expiry = StringUtils.nullIfBlank(form.expiry);
                // An expiry of "0" or blank means no expiry date. The status text and detail are
                // kept only when the status is not "Active", so active accounts show no status
                // message.
                state.info = new BaseProvider.AccountInfo(form.trial,
                        expiry != null && !expiry.equals("0") ? NumberParser.parseInt(10, expiry) : null,
                        !ObjectUtils.areEqual(status, "Active") ? status : null,
                        !ObjectUtils.areEqual(status, "Active") ? StringUtils.nullIfBlank(form.detail) : null);
                state.connections = form.connections;
                // A status on the disabled list is stored in streamFormat and login fails.
                // isProtected() then blocks retries, and getStartUrl() shows that status. loaded
                // stays false.
                if (ArrayUtils.contains((Object[]) ApiPaths.disabledStatuses.getValue(), form.status)) {
                    state.streamFormat = form.status;
                    return false;
                }
                state.streamFormat = null;
                // An empty formats list from the server keeps the default formats from State.
                if (!((Collection) form.formats).isEmpty()) {
                    state.formats = form.formats;
                }
                String serverHost = form.serverHost;
                if (enabled && serverHost != null && !StringChecks.isBlank(serverHost)) {
                    String scheme;
                    if (form.scheme != null && !StringChecks.contains(serverHost, "://", false)) {
                        scheme = m5_2.i(form.scheme, "://");
                    } else {
                        scheme = "";
                    }
                    String httpPort = StringUtils.nullIfBlank(form.httpPort);
                    String httpsPort = StringUtils.nullIfBlank(form.httpsPort);
                    String portPart = !StringChecks.contains(serverHost, ":", false)
                            ? ObjectUtils.areEqual(scheme, "https://") && httpsPort != null ? ":".concat(httpsPort)
                            : Concat.plus(":", httpPort) : "";
                    String url = scheme + serverHost + portPart;
                    String[] table = UnitLabels.labels;
                    Closeables.hiddenString(11570641895424L, table);
                    baseUri = Uri.parse(!StringChecks.contains(url, Closeables.hiddenString(11587821764608L, table), false)
                            ? Concat.plus("http://", url) : url);
                }
                timeZone = StringUtils.nullIfBlank(form.timeZone);
                // Set last, so an exception while reading the form leaves the provider unloaded,
                // and the next call tries to log in again.
                state.loaded = true;
                return true;
            }
        }
        return false;
    }

    /**
     * Resolves the server address in priority order: the address adopted at login, host with port,
     * host alone, and finally the account URL. Each candidate goes through UrlResolver. It returns
     * null when none is available, and callers treat null as no server.
     */
    public final Uri buildBaseUri() {
        Uri baseUri = this.baseUri;
        if (baseUri == null) {
            UrlResolver resolver = UrlResolver.INSTANCE;
            String host = this.host;
            if (host != null) {
                Integer port = this.port;
                if (port != null) {
                    return Uri.parse(UrlResolver.resolve(resolver, host + ":" + port));
                }
            }
            if (host != null) {
                return Uri.parse(UrlResolver.resolve(resolver, host));
            }
            if (account.url != null) {
                String url = account.url;
                return Uri.parse(UrlResolver.resolve(resolver, url == null ? "" : url));
            }
            return null;
        }
        return baseUri;
    }

    public final String getPassword() {
        return account.password;
    }

    /**
     * Builds the query-style catch-up URL under "streaming". The start is the show start plus
     * offset seconds, formatted in the server time zone. The duration is in minutes. For a show
     * that has ended, where the channel format matches and the archive limit is positive, it is
     * the minutes since the start capped at the limit. Otherwise it is the show length. A show
     * that started 90 min ago with a 2 h limit gives min(90, 120) = 90.
     */
    public final String buildStreamUrl(int offset, Uri uri, Channel2 channel, Show show) {
        ValueSupplier supplier = new ValueSupplier(7, this);
        // Lazy reads the archive limit only if the earlier conditions hold, and at most once even
        // though the expression uses it twice.
        Lazy maxArchiveDuration = new Lazy<>(supplier);
        Uri.Builder builder = uri.buildUpon().appendPath("streaming").appendPath((String) ApiPaths.timeshiftPath.getValue())
                .appendQueryParameter("username", getUsername()).appendQueryParameter("password", getPassword())
                .appendQueryParameter("stream", channel.id)
                .appendQueryParameter("start", TimeFormats.formatWithZone(show.getStartMillis() + offset * 1000, timeZone));
        long end = show.getEndMillis();
        return builder.appendQueryParameter("duration",
                String.valueOf(end < System.currentTimeMillis() + NetworkUtils.timeOffset
                && ObjectUtils.areEqual(getSubtitle(channel), "")
                && ((Number) maxArchiveDuration.getValue()).intValue() > 0
                ? Math.min((int) ((System.currentTimeMillis() + NetworkUtils.timeOffset - show.getStartMillis()) / 60000L),
                (int) (StringUtils.hoursToMillis(Integer.valueOf(((Number) maxArchiveDuration.getValue()).intValue())) / 60000L))
                : (int) ((long) (Integer.valueOf(show.getDurationSec()).doubleValue() * 1000L) / 60000L))).toString();
    }

    /**
     * Builds the path-style timeshift URL
     * <base>/timeshift/<user>/<password>/<minutes>/<start>/<id>.<ext>. Minutes come from integer
     * division, so a 5,400 s show gives 90. The start is formatted in the server time zone like
     * the streaming form.
     */
    public final String buildTimeshiftUrl(int offset, Uri uri, Channel2 channel, Show show) {
        return uri.buildUpon().appendPath("timeshift").appendPath(getUsername()).appendPath(getPassword())
                .appendPath(String.valueOf(show.getDurationSec() / 60))
                .appendPath(TimeFormats.formatWithZone(show.getStartMillis() + offset * 1000, timeZone))
                .appendPath(channel.id + "." + getFileExtension(channel)).toString();
    }

    public final String getUsername() {
        return account.login;
    }

    /**
     * Turns one season's JSON episode array into playable Show nodes appended to out. The
     * series-level name is preferred as the title and the episode's own title becomes the
     * subtitle. Season, poster, plot and release date are each taken from the first available of
     * episode info, the matching entry in seasons, and the series info. Episodes are skipped when
     * neither the series nor the episode has a name.
     */
    public final void parseEpisodes(JSONArray episodes, Uri uri, JSONObject info, int defaultSeason, String cover,
            ArrayList<VodNode> out, JSONArray seasons) throws JSONException {
        int length = episodes.length();
        for (int i = 0; i < length; i++) {
            JSONObject episode = episodes.getJSONObject(i);
            JSONObject episodeInfo = episode.optJSONObject("info");
            String seasonDate = null;
            VodNode node = new VodNode(null, GroupType.Show);
            // Episode URL <base>/series/<user>/<password>/<id>.<ext>, where the extension defaults
            // to "mkv" when container_extension is absent.
            node.label = uri.buildUpon().appendPath("series").appendPath(getUsername()).appendPath(getPassword())
                    .appendPath(episode.optString("") + "." + episode.optString("container_extension", "mkv"))
                    .toString();
            Epg nodeInfo = node.info;
            String name = StringUtils.nullIfBlank(info.optString("name"));
            if (name != null || (name = StringUtils.nullIfBlank(episodeInfo != null ? episodeInfo.optString("name") : null)) != null) {
                nodeInfo.title = name;
                node.info.season = episode.optInt("season");
                Epg details = node.info;
                // Season 0 or a missing season falls back to the key-derived default passed by the
                // caller.
                if (details.season == 0) {
                    details.season = defaultSeason;
                }
                details.episode = episode.optInt("episode_num", 0);
                String title = StringUtils.nullIfBlank(episode.optString("title"));
                // When the title contains the marker, the text after it is searched for " - ", and
                // the non-blank remainder after those three characters replaces the title. For a
                // remainder of "x - Pilot" the subtitle becomes "Pilot". Without " - " the
                // original title stays.
                if (title != null && StringChecks.contains(title, "", false)) {
                    String rest = StringChecks.substringAfter(title, "");
                    int dash = StringChecks.indexOf(6, rest, " - ");
                    String trimmed = StringUtils.nullIfBlank(dash == -1 ? "" : rest.substring(3 + dash, rest.length()));
                    if (trimmed != null) {
                        title = trimmed;
                    }
                }
                node.info.subtitle = title;
                JSONObject season;
                // Finds the seasons entry whose season_number equals this episode's season. If
                // none matches, or seasons is absent, season is null and later lookups skip it.
                find: {
                    if (seasons != null) {
                        int seasonCount = seasons.length();
                        for (int j = 0; j < seasonCount; j++) {
                            season = seasons.getJSONObject(j);
                            if (season.optInt("season_number") == node.info.season) {
                                break find;
                            }
                        }
                    }
                    season = null;
                }
                node.putAttribute("", StringUtils.nullIfBlank(episodeInfo != null ? episodeInfo.optString("movie_image") : null));
                Epg posterInfo = node.info;
                // Poster order: the episode's movie_image, the season's cover_big, the season's
                // "season.cover" key, then the series cover.
                String poster = StringUtils.nullIfBlank(episodeInfo != null ? episodeInfo.optString("movie_image") : null);
                if (poster == null) {
                    poster = StringUtils.nullIfBlank(season != null ? season.optString("cover_big") : null);
                    if (poster == null) {
                        poster = StringUtils.nullIfBlank(season != null ? season.optString("season.cover") : null);
                        if (poster == null) {
                            poster = cover;
                        }
                    }
                }
                posterInfo.ratingLabel = poster;
                Epg plotInfo = node.info;
                // Plot order: episode plot, then season overview, then the series plot. The last
                // step is not blank-checked, so it may store an empty string.
                String plot = StringUtils.nullIfBlank(episodeInfo != null ? episodeInfo.optString("plot") : null);
                if (plot == null) {
                    plot = StringUtils.nullIfBlank(season != null ? season.optString("overview") : null);
                    if (plot == null) {
                        plot = info.optString("plot");
                    }
                }
                plotInfo.description = plot;
                node.info.cast = splitToList(info.optString("cast"));
                node.info.directors = splitToList(info.optString("director"));
                node.info.genres = splitToList(info.optString("genre"));
                Epg dateInfo = node.info;
                // The release year follows the same order, from episode, season and series, and is
                // reduced to a year by parseYear(), which yields 0 when nothing matches.
                String releaseDate = StringUtils.nullIfBlank(episodeInfo != null ? episodeInfo.optString("releasedate") : null);
                if (releaseDate == null) {
                    if (season != null) {
                        seasonDate = season.optString("");
                    }
                    releaseDate = StringUtils.nullIfBlank(seasonDate);
                    if (releaseDate == null) {
                        releaseDate = info.optString("releaseDate");
                    }
                }
                dateInfo.status = parseYear(releaseDate);
                // Duration in milliseconds. Episodes without an info object get 0.
                node.info.endTime = 1000 * (episodeInfo != null ? episodeInfo.optLong("duration_secs") : 0L);
                out.add(node);
            }
        }
    }

    /**
     * Requests the live stream list and parses the JSON array entry by entry with a JsonReader, so
     * the body is streamed rather than held as one string. Each object is read into a LiveStream
     * and passed to the collector. A null address or a null reader does nothing. The reader and
     * JsonReader are closed by try-with-resources.
     */
    public final void loadLiveStreams(ChannelCollector collector) throws IOException {
        Uri uri = buildBaseUri();
        if (uri != null) {
            String url = uri.buildUpon().appendPath((String) ApiPaths.apiPath.getValue())
                    .appendQueryParameter("username", getUsername()).appendQueryParameter("password", getPassword())
                    .appendQueryParameter("action", (String) ApiPaths.liveStreamsAction.getValue()).toString();
            // The User-Agent comes from an account attribute. A blank value becomes null, and the
            // filter below then drops the header entirely.
            String userAgent = StringUtils.nullIfBlank(account.attributes.get(""));
            Iterable headers = Collections.singletonList(new Pair<>("User-Agent", userAgent));
            ArrayList present = new ArrayList<>();
            for (Object header : headers) {
                if (((Pair) header).second != null) {
                    present.add(header);
                }
            }
            int capacity = CapacityUtils.mapCapacity(ListUtils.collectionSize(present));
            // The header map is sized by CapacityUtils with a floor of 16 and keeps insertion
            // order.
            LinkedHashMap map = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
            int size = present.size();
            int index = 0;
            while (index < size) {
                Pair pair = (Pair) present.get(index);
                index++;
                map.put(pair.first, pair.second);
            }
            BufferedReader reader = HttpFetcher.openReader(url, map, null, 12);
            if (reader != null) {
                try (BufferedReader input = reader; JsonReader json = JsonReaders.fromReader(input)) {
                    // an empty response body is treated as no streams
                    boolean emptyBody = false;
                    try {
                        // peek() throws EOFException on an empty body, which is caught and leads
                        // to skipping the array parse instead of failing.
                        json.peek();
                    } catch (EOFException e) {
                        emptyBody = true;
                    }
                    if (!emptyBody) {
                        ArrayList streams = new ArrayList<>();
                        json.beginArray();
                        while (json.hasNext()) {
                            LiveStream stream = new LiveStream(0);
                            JsonReaders.readObject(json, new LiveStreamFields(stream, json));
                            collector.add(stream);
                            streams.add(stream);
                        }
                        json.endArray();
                    }
                }
            }
        }
    }

    /**
     * Picks the file extension for live and timeshift URLs. It uses getSubtitle()'s choice, or the
     * first format the server listed when there is no choice, or a fixed default when that list is
     * empty as well.
     */
    public final String getFileExtension(Channel2 channel) {
        String format = getSubtitle(channel);
        if (format == null) {
            format = (String) CollectionUtils.firstOrNull((List) state.formats);
            if (format == null) {
                format = "";
            }
        }
        return format.equals("") ? "" : format;
    }

    @Override
    public final BaseProvider.AccountInfo defaultAccount() {
        BaseProvider.AccountInfo info = state.info;
        return info == null ? super.defaultAccount() : info;
    }

    @Override
    public final double getRate() {
        State state = this.state;
        PlaylistSource2 fallback = state.fallback;
        if (fallback != null) {
            return fallback.getRate();
        }
        return state.durationHours;
    }

    @Override
    public final String getTitle(Channel2 channel) {
        PlaylistSource2 fallback = state.fallback;
        if (fallback != null) {
            return fallback.getTitle(channel);
        }
        Uri uri = buildBaseUri();
        if (uri == null) {
            return null;
        }
        return uri.buildUpon().appendPath("live").appendPath(getUsername()).appendPath(getPassword())
                .appendPath(channel.id + "." + getFileExtension(channel)).toString();
    }

    @Override
    public final List<EpgChannel> buildFilterItems(EpgSession session) {
        BaseProvider fallback = state.fallback;
        if (fallback != null) {
            return fallback.buildFilterItems(session);
        }
        Uri uri = buildBaseUri();
        if (uri == null) {
            return EmptyLists.INSTANCE;
        }
        int pastDays;
        if (!Settings2.ArchiveEnabled.getBoolean(true)) {
            pastDays = 0;
        } else {
            int days = (int) getRate() / 24;
            int limit = (int) Settings2.ArchiveDays.getLong(true);
            // Days are made negative here and turned positive again with Math.abs below, so the
            // sign has no effect on the URL.
            pastDays = (limit > 0 ? Math.min(days, limit) : days) * -1;
        }
        Lazy epgPath = ApiPaths.epgPath;
        String url = uri.buildUpon().appendPath((String) epgPath.getValue()).appendQueryParameter("username", getUsername())
                .appendQueryParameter("password", getPassword())
                .appendQueryParameter("prev_days",
                        String.valueOf(EpgSession.isHiddenChannel(account) ? Math.min(2, Math.abs(pastDays)) : Math.min(7, Math.abs(pastDays))))
                .appendQueryParameter("next_days", "2").toString();
        String plainUrl = uri.buildUpon().appendPath((String) epgPath.getValue()).appendQueryParameter("username", getUsername())
                .appendQueryParameter("password", getPassword()).toString();
        List ids = Collections.singletonList(account.id);
        SparseArray alternatives = new SparseArray<>();
        alternatives.put(2, Collections.singletonList(plainUrl));
        return Collections.singletonList(new EpgChannel(2, url, ids, false, alternatives, 24));
    }

    @Override
    public final String getLabel(Channel2 channel, Show show, int offset) {
        PlaylistSource2 fallback = state.fallback;
        if (fallback != null) {
            return fallback.getLabel(channel, show, offset);
        }
        Uri uri = buildBaseUri();
        if (uri == null) {
            return "";
        }
        String protocol = null;
        String configured = account.attributes.get("pp:arproto");
        if (configured != null && !configured.equals("auto")) {
            protocol = configured;
        }
        // Probing makes network calls from inside getLabel. It runs only until one probe sets
        // detectedFormat, after which later calls skip it.
        if (protocol == null && detectedFormat == null) {
            Pair response = HttpFetcher.fetchHeaders(buildTimeshiftUrl(offset, uri, channel, show));
            int code = ((Number) response.first).intValue();
            Map headers = (Map) response.second;
            detect: {
                // The path-style URL is probed first. A 200 response whose content type contains
                // "video/", or failing that "application/", sets detectedFormat.
                if (code == 200) {
                    List types = (List) headers.get("content-type");
                    if (types != null && !types.isEmpty()) {
                        Iterator iterator = types.iterator();
                        boolean video = false;
                        while (iterator.hasNext()) {
                            if (StringChecks.contains((String) iterator.next(), "video/", false)) {
                                video = true;
                                break;
                            }
                        }
                        if (video) {
                            detectedFormat = "";
                            break detect;
                        }
                    }
                    List otherTypes = (List) headers.get("content-type");
                    if (otherTypes != null && !otherTypes.isEmpty()) {
                        Iterator iterator = otherTypes.iterator();
                        while (iterator.hasNext()) {
                            if (StringChecks.contains((String) iterator.next(), "application/", false)) {
                                detectedFormat = "";
                                break;
                            }
                        }
                    }
                }
            }
            // If the first probe set nothing, the query-style URL is probed, and only a 200 status
            // sets the format.
            if (detectedFormat == null) {
                Pair streamResponse = HttpFetcher.fetchHeaders(buildStreamUrl(offset, uri, channel, show));
                int streamCode = ((Number) streamResponse.first).intValue();
                if (streamCode == 200) {
                    detectedFormat = "";
                }
            }
        }
        if (protocol == null) {
            protocol = detectedFormat;
        }
        if (ObjectUtils.areEqual(protocol, "")) {
            return buildTimeshiftUrl(offset, uri, channel, show);
        }
        if (ObjectUtils.areEqual(protocol, "")) {
            return buildStreamUrl(offset, uri, channel, show);
        }
        return buildStreamUrl(offset, uri, channel, show);
    }

    @Override
    public final boolean isSearchable() {
        return true;
    }

    @Override
    public final boolean isRemoteSearchable() {
        return true;
    }

    @Override
    public final boolean hasRate() {
        State state = this.state;
        PlaylistSource2 fallback = state.fallback;
        if (fallback != null) {
            return fallback.autoLoad;
        }
        return state.archiveEnabled;
    }

    @Override
    public final boolean hasAuthData() {
        if (host != null) {
            return account.login != null && account.password != null;
        }
        return account.login != null && account.password != null && account.url != null;
    }

    @Override
    public final String getStartUrl() {
        State state = this.state;
        String blockedStatus = state.streamFormat;
        if (blockedStatus != null) {
            return blockedStatus;
        }
        PortalApi.FilterOptions status = state.status;
        if (status != null) {
            Integer code = status.errorCode;
            if (code != null) {
                return BaseApplication.AppAccess.get().getString(R.string.error_occurred) + ": " + code;
            }
            if (status.invalidDomain) {
                return BaseApplication.AppAccess.get().getString(R.string.invalid_domain);
            }
        }
        return null;
    }

    @Override
    public final void buildSettings(BottomSheet sheet, ProviderSettingsMenu menu, String key) {
        if (key.equals("generic")) {
            String current = account.attributes.get("");
            if (current == null) {
                current = "auto";
            }
            Pair[] options = new Pair[3];
            String autoLabel = BaseApplication.AppAccess.get().getString(R.string.choose_auto);
            options[0] = new Pair<>("auto", autoLabel);
            options[1] = new Pair<>("", "");
            options[2] = new Pair<>("", "MPEG-TS");
            Map map = MapUtils.mapOf(options);
            // The summary shown is the label mapped from the current value. A stored value that is
            // not among the options gives a null summary.
            BottomSheet.addItem(sheet, BaseApplication.AppAccess.get().getString(R.string.cfg_stream_tech),
                    (CharSequence) map.get(current), null, false, false, new DividerItem(15), null, null, null, null, null, false,
                    null, null, false, new SettingChangeListener(map, current, menu, this, 0), 65500);
            return;
        }
        if (key.equals("archive")) {
            if (state.archiveEnabled) {
                Pair[] options = new Pair[3];
                String autoLabel = BaseApplication.AppAccess.get().getString(R.string.auto_detected);
                options[0] = new Pair<>("auto", autoLabel);
                options[1] = new Pair<>("", "Standard");
                options[2] = new Pair<>("", "");
                ProviderSettingsMenu.addChoiceItem$default(menu, sheet, "API (try changing if not working)", "pp:arproto",
                        MapUtils.mapOf(options), null, 3191, 48);
            }
            // The duration choice also requires getSubtitle(null) to match the format that
            // buildStreamUrl() uses for its capped-duration branch.
            if (state.archiveEnabled && ObjectUtils.areEqual(getSubtitle(null), "")) {
                Map autoOption = Collections.singletonMap("0",
                        BaseApplication.AppAccess.get().getString(R.string.auto_detected));
                // Offers 1 to 12 hours after an "0" auto option, merged through MapUtils.plus so
                // auto is listed first.
                IntProgression hours = new IntProgression(1, 12, 1);
                ArrayList list = new ArrayList<>(ListUtils.collectionSize(hours));
                Iterator iterator = hours.iterator();
                while (((IntRangeIterator) iterator).hasNext) {
                    int hour = ((IntRangeIterator) iterator).nextInt();
                    String value = String.valueOf(hour);
                    android.support.v4.media.a_2.o(value,
                            Concat.concat(hour, " ", BaseApplication.AppAccess.get().getString(R.string.hours)),
                            list);
                }
                ProviderSettingsMenu.addChoiceItem$default(menu, sheet, "stream duration", "", MapUtils.plus(autoOption, list),
                        new DividerItem(66), null, 80);
            }
        }
    }

    @Override
    public final void onPrepared(VodNode node, ForwardTask task) {
        if (state.loaded) {
            Integer vodId = node.extraCode;
            if (vodId != null) {
                int id = vodId;
                // lastUpdate is stored in milliseconds including the server offset, so the 200 ms
                // gap is measured on the same clock.
                if (state.lastUpdate + 200 < System.currentTimeMillis() + NetworkUtils.timeOffset && buildBaseUri() != null) {
                    state.lastUpdate = System.currentTimeMillis() + NetworkUtils.timeOffset;
                    node.extraCode = null;
                    try {
                        PortalApi.VodInfo vodInfo = new PortalApi(this).fetchVodInfo(String.valueOf(id));
                        if (vodInfo != null) {
                            // Genres, plot, cast, directors and year are always overwritten.
                            // Poster, image and thumbnail only fill fields that are still null.
                            node.info.genres = splitToList(vodInfo.genres_str);
                            node.info.description = trimOrNull(vodInfo.plot);
                            node.info.cast = splitToList(vodInfo.actors);
                            node.info.directors = splitToList(vodInfo.director);
                            node.info.status = parseYear(vodInfo.year);
                            Epg info = node.info;
                            if (info.ratingLabel == null) {
                                info.ratingLabel = vodInfo.cover;
                            }
                            if (info.image == null) {
                                info.image = vodInfo.screenshot_uri;
                            }
                            if (info.thumbnail == null) {
                                info.thumbnail = vodInfo.thumbnail;
                            }
                            ArrayList posters = vodInfo.backdrop;
                            if (posters != null) {
                                if (posters.isEmpty()) {
                                    posters = null;
                                }
                                if (posters != null) {
                                    node.putAttribute("", (String) CollectionUtils.first(posters));
                                }
                            }
                            String imageInfo = vodInfo.tmdb_id;
                            if (imageInfo != null) {
                                node.putAttribute("", imageInfo);
                            }
                            Number duration = vodInfo.duration_secs;
                            if (duration != null) {
                                int seconds = duration.intValue();
                                // The duration is stored in milliseconds, so 5,400 seconds becomes
                                // 5,400,000.
                                node.info.endTime = seconds * 1000L;
                            }
                            String videoInfo = toEmptyOrNull(vodInfo.trailer);
                            if (videoInfo != null) {
                                node.putAttribute("", videoInfo);
                            }
                            task.run();
                            return;
                        }
                    } catch (Exception e) {
                        NetworkUtils.reportException(e, null);
                    }
                }
            }
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged. The
        // declared return type lets callers write "throw sneakyThrow(e)" so the compiler accepts
        // the statement as a throw.
        throw (T) thrown;
    }

    /** One stream entry of a JSON listing, as its reader fills it field by field. */
    public static final class JsonEntry {
        public String name;
        public int number;
        public String url;
        public boolean watched;
        public int duration;
        public String releaseDate;
        public String plot;
        public String cover;
        public String category;
        public int rating;
    }

    /**
     * One live stream entry, filled by LiveStreamFields as loadLiveStreams() reads a JSON object.
     * Fields keep the defaults shown when their key is missing. The flags argument of the
     * constructor is ignored.
     */
    public static final class LiveStream {
        public String name = "";
        public int number = 0;
        public String icon = null;
        public String epgChannelId = null;
        public String categoryId = null;
        public int streamId = 0;
        public int archiveDays = 0;
        public boolean hasArchive = false;
        public String streamType = null;
        public String added = null;

        public LiveStream() {
            this(0);
        }

        public LiveStream(int flags) {}
    }

    /**
     * Session data that reset() discards as a whole. It covers the login result, cached
     * categories, archive flags, fallback and server limits.
     */
    public final class State {
        /**
         * Cached live categories from getChannels(). A non-null value, even an empty list, skips
         * the next category fetch.
         */
        public Object result;
        public boolean archiveEnabled;
        public int durationHours;
        public boolean loaded;
        /**
         * Time of the last detail fetch in onPrepared(), in milliseconds with the server offset
         * added, used to space fetches at least 200 ms apart.
         */
        public long lastUpdate;
        /**
         * Holds the blocked account status from login. When non-null, isProtected() stops further
         * login attempts and getStartUrl() shows this text.
         */
        public String streamFormat;
        public PlaylistUrlBuilder fallback;
        public BaseProvider.AccountInfo info;
        public PortalApi.FilterOptions status;
        /**
         * Two default formats until a login response with a non-empty formats list replaces them.
         * getSubtitle() and getFileExtension() read this list.
         */
        public Object formats = ArrayUtils.listOf(new String[]{"", ""});
        /**
         * Connection limit reported by the server, 1 until login succeeds. getMaxConcurrency()
         * returns it.
         */
        public int connections = 1;
    }
}
