/*
 * Adapts a portal account to BaseProvider: a lazily built PortalClient session fetches JSON, which
 * is turned into channel categories and channels, a movies-and-series folder tree, EPG loads and
 * playable stream URLs. getChannels and getVideos drive the network work; parseChannel,
 * parseVodItems and fillInfo convert single JSON records. getTitle, getLabel and getDescription
 * turn stored commands into URLs, passing results through an optional post-processor. Instance
 * fields hold the session, the largest archive length seen, the last failure text, cached movie
 * and series roots, and a ready flag that the link resolvers flip. reset swaps in a fresh lazy
 * session and clears the counters, so the next call builds a new client.
 */
package app.iptv;

import appnovatica.tv.R;

import app.tasks2.BottomSheet;
import app.tasks2.ProviderCreator;
import app.tasks2.ProviderFactory;
import app.tasks2.StartupTask;
import app.tasks2.ValueFunction;

import com.google.android.gms.internal.cast.m5_2;
import com.google.android.gms.internal.play_billing.z5_2;

import app.epg.EpgLoader;
import app.epg.search.BatchCollector;
import app.epg.search.EpgSession;
import app.epg.search.ListJoiner;
import app.channels.CategoryManager;
import app.channels.ChannelMeta;
import app.channels.Closeables;
import app.channels.TaskScheduler;
import app.core.ProviderSettingsMenu;
import app.core.TimeFormats;
import app.core.UiHelper;
import app.core2.LockedCache;
import app.core2.NetworkUtils;
import app.folder.VodNode;
import app.model2.AgeRatings;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.GroupType;
import app.model2.Show;
import app.playback.BaseProvider;
import app.playback.CategoryType;
import app.playback.InputKey;
import app.playback.PlaylistStore;
import app.playback.TimeshiftUrlResolver;
import app.serial.CharUtils;
import app.serial.StringUtils;
import app.settings.Settings2;
import app.tasks.AppConstantsSupplier;
import app.tasks.ConfigValueSupplier;
import app.tasks.DefaultsSupplier;
import app.tasks.OverlayActionTask;
import app.tasks.PlaybackActionTask;
import app.tasks.ProviderSupplier;
import app.tasks.SettingsSupplier;
import app.ui.ActionDispatcher;
import app.units.UnitLabels;
import player.StringFormat;

import app.util.ObjectUtils;
import app.collections.ArrayUtils;
import app.collections.CapacityUtils;
import app.collections.CollectionUtils;
import app.collections.EmptyLists;
import app.collections.EmptyMaps;
import app.sequences.LazyIterable;
import app.collections.MapUtils;
import app.collections.ListUtils;
import app.functions.Callback;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import info.ExtraInfo;
import app.lang.Lazy;
import app.lang.Pair;
import app.epg2.Epg;
import app.util2.MiscUtils;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.refs.RequestOptions;
import app.refs.CategoryHolder;
import app.sequences.Sequences;
import app.text.Concat;
import studio.daldefen.ottnavigator.BaseApplication;
import app.text.NumberParser;
import app.text.StringChecks;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public final class VodCatalog extends BaseProvider {

    /**
     * Largest positive archive value parseChannel has read from any channel. parseChannel treats
     * that value as hours when it builds archiveDuration. getRate returns it and reset sets it
     * back to 0.
     */
    public int maxDurationMinutes;
    /**
     * Failure text set by getChannels ("no auth: …" or "no categories: …"). A successful load or
     * reset sets it to null, and getStartUrl returns it.
     */
    public String lastMessage;
    /**
     * Cached series root built by resolveStream and returned unchanged on later calls;
     * getVideos(null) sets it back to null so it is rebuilt.
     */
    public VodNode seriesRoot;
    /**
     * Cached movies root built by resolveVideo; like seriesRoot, getVideos(null) clears it.
     */
    public VodNode moviesRoot;
    /**
     * Base address for the session. When null, buildSession uses account.url, then a built-in
     * default.
     */
    public final String endpoint;
    /**
     * Optional account-to-token lookup. buildSession and hasAuthData consult it before
     * account.token, and any non-null result wins.
     */
    public final Callback<PlaylistStore.PlaylistEntry, String> hostResolver;
    /**
     * Optional rewrite applied to every URL that getTitle and getLabel return. The processed value
     * is returned even when it differs from the input.
     */
    public final Function3<Channel2, Show, String, String> linkPostProcessor;
    /**
     * Set from bit 0x10 of the constructor flags. When false, getLabel skips ArchiveLinkResolver
     * and only tries IndexLinkResolver.
     */
    public final boolean archiveEnabled;
    /**
     * Not evaluated at construction, so no client exists until getValue is first called. isBusy
     * and defaultAccount check isInitialized so they do not force that creation. reset replaces
     * the Lazy, which discards the old client with its cookies and token.
     */
    public Lazy<PortalClient> sessionLazy;
    /**
     * Starts true and is returned by isEnabled. ArchiveLinkResolver sets it to false when it
     * returns a URL, and IndexLinkResolver sets it back to true when it rewrites one.
     */
    public boolean ready;
    /**
     * One instance bound to this catalog. getTransform hands out this same object on every call.
     */
    public final ChannelQueryBuilder pageLoader;

    /**
     * Example: defaults = 0x12 keeps endpoint and linkPostProcessor, drops hostResolver and turns
     * archiveEnabled on. The ActionDispatcher and TimeshiftUrlResolver arguments are stored in the
     * Callback and Function3 fields, so they must implement those interfaces.
     */
    public VodCatalog(String endpoint,
                      ActionDispatcher hostResolver,
                      TimeshiftUrlResolver linkPostProcessor,
                      int defaults) {
        // Bits of defaults drop the matching argument; bit 0x10 enables archive links.
        String endpointValue = (defaults & 1) != 0 ? null : endpoint;
        ActionDispatcher resolverValue = (defaults & 2) != 0 ? null : hostResolver;
        TimeshiftUrlResolver processorValue = (defaults & 4) != 0 ? null : linkPostProcessor;
        boolean archive = (defaults & 0x10) != 0;
        this.endpoint = endpointValue;
        this.hostResolver = resolverValue;
        this.linkPostProcessor = processorValue;
        this.archiveEnabled = archive;
        // Only the Lazy wrapper is made here. The PortalClient is built on first access, so
        // constructing a catalog makes no network calls.
        this.sessionLazy = new Lazy<>(new OverlayActionTask(8, this));
        this.ready = true;
        this.pageLoader = new ChannelQueryBuilder(this);
    }

    /**
     * Maps one fixed placeholder value to null and passes every other value through unchanged,
     * including null. fillInfo runs each text field through it so the placeholder is never stored
     * as real metadata.
     */
    public static String nullIfPlaceholder(String value) {
        return ObjectUtils.areEqual(value, Closeables.hiddenString(69892002807808L, UnitLabels.labels)) ? null : value;
    }

    @Override
    public final String getSubtitle(Channel2 channel) {
        // Reads the st_tech attribute, which getTitle fills in the first time it resolves a stream
        // command for the channel.
        return channel != null ? channel.getAttribute("st_tech") : null;
    }

    @Override
    public final List<Channel2> getChannels() {
        // Any Throwable from the body, checked or not, leaves through sneakyThrow unwrapped, so
        // callers see the original exception type.
        try {
            // A token already held by the session skips authentication. If there is no token and
            // authenticate(false) fails, an empty list is returned and the session's status text
            // is recorded in lastMessage.
            String token = sessionLazy.getValue().authToken;
            if (token == null && !sessionLazy.getValue().authenticate(false)) {
                lastMessage = Concat.concat("no auth: ", sessionLazy.getValue().statusMessage);
                return EmptyLists.INSTANCE;
            }
            // categories receives every accepted category. adultCategories additionally receives
            // those carrying the adult flag, so adult entries appear in both lists.
            List<Channel> categories = new ArrayList<>();
            List<Channel> adultCategories = new ArrayList<>();
            PortalClient client = sessionLazy.getValue();
            String[] labels = UnitLabels.labels;
            Pair[] params = new Pair[2];
            params[0] = new Pair<>(Closeables.hiddenString(61203283968000L, labels), Closeables.hiddenString(61224758804480L, labels));
            params[1] = new Pair<>(Closeables.hiddenString(61241938673664L, labels), Closeables.hiddenString(61272003444736L, labels));
            // Category list request with two fixed parameters. A response without '{', one that
            // does not parse, or one lacking the expected array leaves parsed null, which leads to
            // the session-reset path below.
            String raw = PortalClient.fetchWithRetry(client, MapUtils.linkedMapOf(params), false, false, null, false, 30);
            Pair<List<Channel>, List<Channel>> parsed;
            JSONObject json;
            JSONArray array;
            if (StringChecks.containsChar(raw, '{') && (json = StringUtils.parseJson(raw)) != null
                    && (array = json.optJSONArray(Closeables.hiddenString(69642894704640L, labels))) != null) {
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    JSONObject item = array.getJSONObject(i);
                    String id = item.optString(Closeables.hiddenString(69655779606528L, labels));
                    String title = item.optString(Closeables.hiddenString(69668664508416L, labels));
                    String flag = item.optString(Closeables.hiddenString(69694434312192L, labels));
                    // An entry whose id equals the fixed skip id is dropped unless it is the only
                    // element. Example: three entries with the skip id at index 0 yield two
                    // categories with order 2 and 3; order comes from the original index, so it
                    // can have gaps.
                    if (!ObjectUtils.areEqual(id, Closeables.hiddenString(69733089017856L, labels)) || array.length() <= 1) {
                        Channel category = new Channel(CategoryType.Generic, id, title);
                        category.order = i + 1;
                        CategoryType type;
                        // A matching flag forces CategoryType.Adult. Any other category gets its
                        // type from AgeRatings by title, falling back to the generic rating.
                        if (ObjectUtils.areEqual(flag, Closeables.hiddenString(69741678952448L, labels))) {
                            adultCategories.add(category);
                            type = CategoryType.Adult;
                        } else {
                            type = AgeRatings.RatingRegistry.resolve(title, AgeRatings.GENERIC).categoryType;
                        }
                        category.type = type;
                        categories.add(category);
                    }
                }
                parsed = new Pair<>(categories, adultCategories);
            } else {
                parsed = null;
            }
            if (parsed != null) {
                final List<Channel> cats = parsed.first;
                if (!cats.isEmpty()) {
                    final List<Channel> pinned = parsed.second;
                    final List<Channel2> items = new ArrayList<>();
                    final ArrayList<Channel2> pinnedItems = new ArrayList<>();
                    final ArrayList<Channel2> resolved = new ArrayList<>();
                    // Up to three loaders, each writing to its own list: one for the regular
                    // categories, one for the adult categories, and one that runs only when
                    // loaderTaskSetting is on (default true). listOfNotNull drops the third slot
                    // when the setting is off.
                    final ArrayList<Runnable> tasks = ArrayUtils.listOfNotNull(new Runnable[]{
                            new SwitchTask(this, cats, items, 0),
                            new StreamInfoTask(pinned, this, cats, pinnedItems),
                            Settings2.loaderTaskSetting.getBoolean(true) ? new LoaderTask(this, resolved, 0) : null
                    });
                    final LazyIterable li = new LazyIterable(tasks);
                    final ValueFunction fn = new ValueFunction(12);
                    // runParallel receives the runnables with 12-mode ValueFunction and a limit
                    // argument of 4. The lists are read only after it returns, so their content is
                    // whatever the loaders added by then.
                    TaskScheduler.runParallel(li, fn, 4);
                    // Merge order is fixed: regular channels first, then those from the adult
                    // loader, then the optional loader's results.
                    items.addAll(pinnedItems);
                    items.addAll(resolved);
                    // If no loader produced a channel, two top-level values are probed with paged
                    // requests. If any page reports content, one synthetic channel is added so the
                    // account still shows an entry.
                    if (items.isEmpty()) {
                        final Lazy<?> logger = NetworkUtils.sharedLogger;
                        Closeables.hiddenString(66842576027648L);
                        final BooleanRef found = new BooleanRef();
                        for (final String topParam : Arrays.asList(new String[]{
                                Closeables.hiddenString(66911295504384L, labels),
                                Closeables.hiddenString(66928475373568L, labels)})) {
                            // found is set inside ResultCallback. Once the first probe succeeds,
                            // the second value is skipped.
                            if (!found.element) {
                                final PortalClient engine = sessionLazy.getValue();
                                Pair[] pageParams = new Pair[5];
                                pageParams[0] = new Pair<>(Closeables.hiddenString(66958540144640L, labels), topParam);
                                pageParams[1] = new Pair<>(Closeables.hiddenString(66980014981120L, labels), Closeables.hiddenString(67010079752192L, labels));
                                pageParams[2] = new Pair<>(Closeables.hiddenString(67083094196224L, labels), Closeables.hiddenString(67121748901888L, labels));
                                pageParams[3] = new Pair<>(Closeables.hiddenString(67130338836480L, labels), Closeables.hiddenString(67160403607552L, labels));
                                pageParams[4] = new Pair<>(Closeables.hiddenString(67186173411328L, labels), Closeables.hiddenString(67211943215104L, labels));
                                PortalClient.loadAllPages(engine, MapUtils.linkedMapOf(pageParams), null, new ResultCallback(found, 0), 216);
                            }
                        }
                        if (found.element) {
                            final Lazy<?> logger2 = NetworkUtils.sharedLogger;
                            Closeables.hiddenString(66876935766016L);
                            final Channel2 fallback = new Channel2();
                            final String accountName = account.title;
                            String libraryTitle = studio.daldefen.ottnavigator.StudioCache.cache.get("");
                            // A cached title takes priority. Only when there is none is the
                            // localized resource string used, with its first character upper-cased
                            // as below.
                            if (libraryTitle == null) {
                                libraryTitle = BaseApplication.AppAccess.get().getString(R.string.settings_media_library);
                                // Capitalise the first letter of the localised title.
                                if (libraryTitle.length() > 0) {
                                    StringBuilder builder = new StringBuilder();
                                    char first = libraryTitle.charAt(0);
                                    libraryTitle = z5_2.k(builder,
                                            Character.isLowerCase(first) ? CharUtils.titlecase(first, Locale.getDefault())
                                            : String.valueOf(first), libraryTitle, 1);
                                }
                            }
                            final String fallbackTitle = m5_2.j(accountName, " (", libraryTitle, ")");
                            // The key is "_" followed by the channel uid, so the synthetic entry
                            // has its own identity. Its name has the form "AccountTitle (library
                            // title)", e.g. "Home (Media library)" for an account titled Home.
                            fallback.setKey("_" + fallback.uid + "", fallbackTitle);
                            fallback.name = fallbackTitle;
                            final HashMap cm = new HashMap<>();
                            // The category comes from an empty attribute map and an empty holder
                            // map, so the synthetic channel gets whatever default category
                            // BaseProvider.getCategory returns for empty input.
                            fallback.category = BaseProvider.getCategory(EmptyMaps.INSTANCE, cm);
                            items.add(fallback);
                        }
                    }
                    // Reached whenever categories were parsed and were not empty, even if items is
                    // still empty because no probe succeeded.
                    lastMessage = null;
                    return items;
                }
            }
            // No usable categories: the session's cookies, token and expiry are dropped and a
            // fixed status message is set, so the next authenticate starts from scratch.
            final PortalClient failed = sessionLazy.getValue();
            failed.cookieStore.clear();
            failed.authToken = null;
            failed.expiryTime = null;
            failed.statusMessage = Closeables.hiddenString(55422257987584L, labels);
            // extendedInfo alternates between attempts. If it was true it becomes false and, after
            // a successful re-authentication, getChannels is retried once. In that retry
            // extendedInfo is false, so a second failure only sets it back to true and returns.
            // The recursion is therefore at most one level deep.
            if (sessionLazy.getValue().extendedInfo) {
                final Lazy<?> logger3 = NetworkUtils.sharedLogger;
                Closeables.hiddenString(66808216289280L);
                sessionLazy.getValue().extendedInfo = false;
                if (sessionLazy.getValue().authenticate(false)) {
                    return getChannels();
                }
            } else {
                sessionLazy.getValue().extendedInfo = true;
            }
            // Shown through getStartUrl. The suffix is the session status text at this point,
            // which may have been replaced by the re-authentication attempt.
            lastMessage = Concat.concat("no categories: ", sessionLazy.getValue().statusMessage);
            return EmptyLists.INSTANCE;
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the throw statement only satisfies the
            // compiler's return-path check.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final List<VodNode> getVideos(VodNode parent, CategoryManager.LoadState state) {
        try {
            String[] labels = UnitLabels.labels;
            ExtraInfo langPref = null;
            // Top-level call: both cached roots are cleared first, so resolveVideo and
            // resolveStream rebuild them after a fresh listing.
            if (parent == null) {
                seriesRoot = null;
                moviesRoot = null;
                final ArrayList<VodNode> result = new ArrayList<>();
                // Movie categories. An empty result becomes null, so no empty Movies folder is
                // added.
                ArrayList<VodNode> movies = sessionLazy.getValue().fetchCategories(Closeables.hiddenString(70987219468288L, labels));
                if (movies.isEmpty()) movies = null;
                if (movies != null) {
                    // Folder with no parent. Its children are re-parented to it below so
                    // navigation back up the tree works.
                    final VodNode movieFolder = new VodNode(null, GroupType.Group);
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
                    movieFolder.setTitle(title);
                    // Fixed code values that distinguish the movies folder (559) from the series
                    // folder (817); both are set unconditionally.
                    movieFolder.codeOverride = 559;
                    movieFolder.putAttribute("", Closeables.hiddenString(71004399337472L, labels));
                    movieFolder.children.addAll(movies);
                    for (VodNode node : movies) {
                        node.parent = movieFolder;
                    }
                    result.add(movieFolder);
                }
                // The same steps as for movies with the series category key. Either folder may be
                // missing, so the result can hold zero, one or two folders.
                ArrayList<VodNode> series = sessionLazy.getValue().fetchCategories(Closeables.hiddenString(71043054043136L, labels));
                if (series.isEmpty()) series = null;
                if (series != null) {
                    final VodNode seriesFolder = new VodNode(null, GroupType.Group);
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
                    seriesFolder.setTitle(title);
                    seriesFolder.codeOverride = 817;
                    seriesFolder.putAttribute("", Closeables.hiddenString(71073118814208L, labels));
                    seriesFolder.children.addAll(series);
                    for (VodNode node : series) {
                        node.parent = seriesFolder;
                    }
                    result.add(seriesFolder);
                }
                return result;
            }

            final GroupType deferred = GroupType.DeferredGroup;
            // Series listing: the node's cachedPath must end with the series marker (compared
            // case-sensitively, since ignoreCase is false).
            if (parent.kind == deferred) {
                sessionLazy.getValue();
                final String key = parent.cachedPath;
                if (key != null ? StringChecks.endsWith(key, Closeables.hiddenString(62959925592064L, labels), false) : false) {
                    final PortalClient pc = sessionLazy.getValue();
                    final List<VodNode> results = new ArrayList<>();
                    final String dataKey = parent.cachedPath;
                    if (dataKey != null) {
                        final Pair[] params = new Pair[3];
                        // cachedPath holds prefix:separator:page joined by ':'. A path with fewer
                        // than three parts makes parts.get throw, and that exception is rethrown
                        // by the outer catch.
                        final List parts = StringChecks.split(dataKey, new char[]{':'}, 6);
                        final String prefix = (String) parts.get(0);
                        final String separator = (String) parts.get(1);
                        final String page = (String) parts.get(2);
                        // Request options with count 2, wrapped in CountLimitFilter and passed to
                        // fetchWithRetry for this single season request.
                        final RequestOptions retries = new RequestOptions();
                        retries.count = 2;
                        params[0] = new Pair<>(Closeables.hiddenString(60473139527680L, labels), prefix);
                        params[1] = new Pair<>(Closeables.hiddenString(60494614364160L, labels), Closeables.hiddenString(60524679135232L, labels));
                        params[2] = new Pair<>(Closeables.hiddenString(60649233186816L, labels), page);
                        // emptyToNull turns an empty response into null, so an empty body follows
                        // the same empty-list path as a failed request.
                        final String raw = StringUtils.emptyToNull(
                                PortalClient.fetchWithRetry(pc, MapUtils.linkedMapOf(params), false, false,
                                        new CountLimitFilter(retries, 1), false, 22));
                        if (raw != null) {
                            final JSONObject json = StringUtils.parseJson(raw);
                            if (json != null) {
                                final JSONArray seasons = json.optJSONArray(Closeables.hiddenString(63028645068800L, labels));
                                if (seasons != null) {
                                    final ArrayList seasonKeys = new ArrayList<>();
                                    // Each season record except the one with the skip id is
                                    // queued. A missing id takes the default value given to
                                    // optString, and a blank label falls back to a fixed default.
                                    for (int i = 0, len = seasons.length(); i < len; i++) {
                                        final JSONObject season = seasons.getJSONObject(i);
                                        final String seasonId = season.optString(Closeables.hiddenString(63041529970688L, labels),
                                                Closeables.hiddenString(63054414872576L, labels));
                                        if (!ObjectUtils.areEqual(seasonId, Closeables.hiddenString(63063004807168L, labels))) {
                                            String seasonLabel = StringUtils.emptyToNull(season.optString(Closeables.hiddenString(63071594741760L, labels)));
                                            if (seasonLabel == null) {
                                                seasonLabel = Closeables.hiddenString(63097364545536L, labels);
                                            }
                                            android.support.v4.media.a_2.o(seasonId, seasonLabel, seasonKeys);
                                        }
                                    }
                                    final List<VodNode> seasonNodes = new ArrayList<>();
                                    final LazyIterable li = new LazyIterable(seasonKeys);
                                    final DispatchingFunction loader = new DispatchingFunction(pc, separator, prefix, 0);
                                    // Season pairs are resolved with DispatchingFunction under a
                                    // limit argument of 8. Each returned pair of id and title
                                    // becomes one deferred season node.
                                    for (Pair pair : (CopyOnWriteArrayList<Pair>) TaskScheduler.runParallel(li, loader, 8)) {
                                        final String id = (String) pair.first;
                                        final String title = (String) pair.second;
                                        final VodNode seasonNode = new VodNode(parent, GroupType.DeferredGroup);
                                        // A title equal to the unsorted marker gets the localized
                                        // "unsorted" caption and firstIndex 2, matching the
                                        // synthetic unsorted node added below.
                                        if (ObjectUtils.areEqual(title, Closeables.hiddenString(63105954480128L, labels))) {
                                            seasonNode.firstIndex = 2;
                                            seasonNode.setTitle(BaseApplication.AppAccess.get().getString(R.string.category_by_unsorted));
                                        } else {
                                            seasonNode.setTitle(title);
                                        }
                                        // Example: prefix 42, separator s and season id 7 give the
                                        // path "42:s:7". The page branch later splits that path
                                        // into prefix, section and query.
                                        seasonNode.cachedPath = ListUtils.join(prefix, ":", separator, ":", id);
                                        seasonNodes.add(seasonNode);
                                    }
                                    // Two synthetic entries always come first: "recently added"
                                    // with query __new__ and firstIndex 1, then "unsorted" with
                                    // query * and firstIndex 2. Example: prefix 42 and separator s
                                    // give "42:s:__new__" and "42:s:*".
                                    final VodNode newNode = new VodNode(parent, GroupType.DeferredGroup);
                                    newNode.firstIndex = 1;
                                    newNode.setTitle(BaseApplication.AppAccess.get().getString(R.string.category_recently_added));
                                    newNode.cachedPath = prefix + ":" + separator + ":__new__";
                                    results.add(newNode);
                                    final VodNode unsortedNode = new VodNode(parent, GroupType.DeferredGroup);
                                    unsortedNode.firstIndex = 2;
                                    unsortedNode.setTitle(BaseApplication.AppAccess.get().getString(R.string.category_by_unsorted));
                                    unsortedNode.cachedPath = prefix + ":" + separator + ":*";
                                    results.add(unsortedNode);
                                    // Season nodes follow the two synthetic entries in the order
                                    // runParallel returned them.
                                    results.addAll(seasonNodes);
                                    return results;
                                }
                            }
                        }
                    }
                    // Any missing piece — a null path, no response, unparsable JSON or no seasons
                    // array — ends here with an empty list instead of an exception.
                    return EmptyLists.INSTANCE;
                }
            }

            // Page listing for any deferred node with a path, including season nodes and the
            // synthetic __new__ and * nodes built above.
            if (parent.kind == deferred && parent.cachedPath != null) {
                final ArrayList<VodNode> results = new ArrayList<>();
                final String extra = parent.extra;
                // A node whose extra holds a JSON object (written by parseVodItems) yields an
                // ExtraInfo. That switches the request to the per-series form below.
                if (extra != null && StringChecks.startsWithChar(extra, '{')) {
                    final JSONObject json = new JSONObject(extra);
                    langPref = new ExtraInfo(json.optString(""), StringUtils.emptyToNull(json.optString("")),
                            StringUtils.emptyToNull(json.optString("")), StringUtils.emptyToNull(json.optString("")));
                }
                // Path split as prefix:section:query; the same three-part requirement as above
                // applies.
                final Pair[] params = new Pair[2];
                final String series = parent.cachedPath;
                final List parts = StringChecks.split(series, new char[]{':'}, 6);
                final String prefix = (String) parts.get(0);
                final String section = (String) parts.get(1);
                final String query = (String) parts.get(2);
                params[0] = new Pair<>(Closeables.hiddenString(71343701753856L, labels), prefix);
                params[1] = new Pair<>(Closeables.hiddenString(71365176590336L, labels), Closeables.hiddenString(71395241361408L, labels));
                final LinkedHashMap<String, String> pageParams = MapUtils.linkedMapOf(params);
                // Passed to loadPages as its fourth argument. It stays Integer.MAX_VALUE except in
                // the query-marker branch, where it becomes 5 for one section value and 3 for any
                // other.
                int pageDelay = Integer.MAX_VALUE;
                // With series info, the request is built from the series name, its alias (or a
                // default), the section, and the query, where one query marker is swapped for a
                // fixed value, plus four fixed parameters.
                if (langPref != null) {
                    pageParams.put(Closeables.hiddenString(71468255805440L, labels), (String) langPref.name);
                    final String aliasKey = Closeables.hiddenString(71506910511104L, labels);
                    final String alias = (String) langPref.alias;
                    pageParams.put(aliasKey, alias == null ? Closeables.hiddenString(71549860184064L, labels) : alias);
                    pageParams.put(Closeables.hiddenString(71558450118656L, labels), Closeables.hiddenString(71605694758912L, labels));
                    pageParams.put(Closeables.hiddenString(71614284693504L, labels), section);
                    pageParams.put(Closeables.hiddenString(71652939399168L, labels),
                            ObjectUtils.areEqual(query, Closeables.hiddenString(71678709202944L, labels)) ? Closeables.hiddenString(71713068941312L, labels) : query);
                    pageParams.put(Closeables.hiddenString(71721658875904L, labels), Closeables.hiddenString(71738838745088L, labels));
                    pageParams.put(Closeables.hiddenString(71747428679680L, labels), Closeables.hiddenString(71777493450752L, labels));
                    pageParams.put(Closeables.hiddenString(71803263254528L, labels), Closeables.hiddenString(71846212927488L, labels));
                    pageParams.put(Closeables.hiddenString(71854802862080L, labels), Closeables.hiddenString(71867687763968L, labels));
                } else if (ObjectUtils.areEqual(query, Closeables.hiddenString(71876277698560L, labels))) {
                    pageParams.put(Closeables.hiddenString(71910637436928L, labels),
                            ObjectUtils.areEqual(section, Closeables.hiddenString(71949292142592L, labels)) ? Closeables.hiddenString(71983651880960L, labels) : section);
                    pageParams.put(Closeables.hiddenString(71992241815552L, labels), Closeables.hiddenString(72022306586624L, labels));
                    pageParams.put(Closeables.hiddenString(72048076390400L, labels), Closeables.hiddenString(72073846194176L, labels));
                    pageDelay = ObjectUtils.areEqual(section, Closeables.hiddenString(72082436128768L, labels)) ? 5 : 3;
                } else {
                    // Ordinary case: section and query are sent as two separate parameters.
                    pageParams.put(Closeables.hiddenString(72116795867136L, labels), section);
                    pageParams.put(Closeables.hiddenString(72155450572800L, labels), query);
                }
                final PortalClient client = sessionLazy.getValue();
                final boolean hasLang = langPref != null;
                // SearchResultMapper receives the parent, the output list and langPref and adds
                // the parsed nodes to results. The last argument is true only when series info was
                // found.
                PortalClient.loadPages(client, pageParams, new SearchResultMapper(this, parent, results, langPref), pageDelay, hasLang, 4);
                return results;
            }
            // Nodes that are not deferred, or deferred nodes without a path, have no server-side
            // children here.
            return EmptyLists.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onLoad(List channels, EpgSession session, BatchCollector options) {
        // A single EpgLoader is shared by all four strategies, so they all use the same account,
        // session and EPG session.
        final EpgLoader loader = new EpgLoader(account, sessionLazy.getValue(), session);
        final ArrayList filtered = new ArrayList<>();
        // A channel is skipped when its state is explicitly disabled (TRUE) or its category's meta
        // marks it hidden. A null flag, missing category or missing meta all count as visible.
        for (Object item : channels) {
            final Channel2 ch = (Channel2) item;
            boolean include;
            if (!ObjectUtils.areEqual(ch.getState().disabled, Boolean.TRUE)) {
                final Channel category = ch.category;
                ChannelMeta meta;
                final boolean hidden = category != null && (meta = category.meta()) != null
                        && ObjectUtils.areEqual(meta.hidden, Boolean.TRUE);
                include = !hidden;
            } else {
                include = false;
            }
            if (include) {
                filtered.add(ch);
            }
        }
        // Strategies are tried in this order: batch, period batch, per channel, per page. The
        // first one that returns true ends the loop, and the rest never run.
        List<EpgLoader.FetchStrategy> strategies = Arrays.asList(new EpgLoader.FetchStrategy[]{
                loader.new BatchFetch(), loader.new PeriodBatchFetch(), loader.new PerChannelFetch(), loader.new PerPageFetch()});
        if (!strategies.isEmpty()) {
            // An exception counts as false for that strategy. Exceptions other than IOException
            // are also reported, while I/O failures fall through quietly to the next strategy.
            for (EpgLoader.FetchStrategy strategy : strategies) {
                boolean result;
                try {
                    result = strategy.fetch(filtered, options);
                } catch (Exception ex) {
                    // I/O failures just move on to the next strategy without a report.
                    if (!(ex instanceof IOException)) {
                        NetworkUtils.reportException(ex, null);
                    }
                    result = false;
                }
                if (result) break;
            }
        }
    }

    @Override
    public final void reset() {
        // A new Lazy means the old client with its token and cookies is no longer used; the next
        // getValue builds a fresh one. ready returns to true, and the archive maximum and failure
        // text are cleared.
        sessionLazy = new Lazy<>(new OverlayActionTask(8, this));
        ready = true;
        maxDurationMinutes = 0;
        lastMessage = null;
    }

    @Override
    public final boolean isBusy() {
        // Checks isInitialized first, so asking about an account that has not connected yet
        // creates no session and reports not busy.
        if (!sessionLazy.isInitialized()) {
            return false;
        }
        // A non-blank status message means busy, including the fixed message set after a failed
        // category load.
        return !StringChecks.isBlank(sessionLazy.getValue().statusMessage);
    }

    /** The name that the page callbacks use for parseChannel. */
    public final void addEntryFromMap(Map map, List categories, ArrayList out, boolean radio) {
        parseChannel(map, categories, out, radio);
    }

    /**
     * Converts one channel record to a Channel2 and appends it to out. A record without an id or
     * name, or with a null or blank command, is silently skipped.
     */
    public final void parseChannel(Map<String, String> map, List<? extends Channel> categories, ArrayList<Channel2> out, boolean radio) {
        String[] labels = UnitLabels.labels;
        String id = map.get(Closeables.hiddenString(67220533149696L, labels));
        // categoryId may be null. The lookup below then matches only a category whose id is also
        // null.
        if (id != null) {
            String categoryId = map.get(Closeables.hiddenString(67233418051584L, labels));
            String name = map.get(Closeables.hiddenString(67284957659136L, labels));
            if (name != null) {
                String cmd = map.get(Closeables.hiddenString(67306432495616L, labels));
                if (cmd != null && !StringChecks.isBlank(cmd)) {
                    String mode = map.get(Closeables.hiddenString(67323612364800L, labels));
                    // A missing mode falls back to a fixed default, which later decides whether
                    // the URL gets the "!" prefix.
                    if (mode == null) {
                        mode = Closeables.hiddenString(67400921776128L, labels);
                    }
                    String logo = map.get(Closeables.hiddenString(67409511710720L, labels));
                    Channel2 channel = new Channel2();
                    Channel match = null;
                    // Accounts whose addedTime is below the fixed cutoff key channels by server id
                    // and name; later accounts key by name only. Changing this would change the
                    // key of channels already saved for those accounts.
                    if (account.addedTime < 1618645516000L) {
                        channel.setKey(id, name);
                    } else {
                        channel.setKey(null, name);
                    }
                    channel.epgId = id;
                    channel.name = name;
                    // Linear scan that takes the first category with an equal id; with no match
                    // the category stays null.
                    for (Channel category : categories) {
                        if (ObjectUtils.areEqual(category.id, categoryId)) {
                            match = category;
                            break;
                        }
                    }
                    channel.category = match;
                    // Radio channels: either the caller passed radio=true or the command starts
                    // with one of two fixed prefixes. A radio channel without a category takes the
                    // first category in the list, or a new Radio category if the list is empty.
                    if (radio || StringChecks.startsWith(cmd, Closeables.hiddenString(67430986547200L, labels), false)
                            || StringChecks.startsWith(cmd, Closeables.hiddenString(67452461383680L, labels), false)) {
                        if (channel.category == null) {
                            Channel first = ListUtils.firstOrNull(categories);
                            channel.category = first == null
                                    ? new Channel(CategoryType.Radio, Closeables.hiddenString(67469641252864L, labels),
                                    Closeables.hiddenString(67495411056640L, labels)) : first;
                        }
                        channel.putAttribute("type", Closeables.hiddenString(67521180860416L, labels));
                    }
                    // When mode equals the marker value, the stored URL is the command prefixed
                    // with "!"; otherwise the command is stored unchanged.
                    channel.url = mode.equals(Closeables.hiddenString(67546950664192L, labels)) ? "!".concat(cmd) : cmd;
                    // The archive length is read only when the gating field is not set to the
                    // fixed value that excludes it.
                    if (!ObjectUtils.areEqual(map.get(Closeables.hiddenString(67555540598784L, labels)), Closeables.hiddenString(67632850010112L, labels))) {
                        String archive = map.get(Closeables.hiddenString(67641439944704L, labels));
                        if (archive != null && archive.length() != 0) {
                            // A non-numeric archive value parses to 0 and is ignored. Example:
                            // "72" gives 72 × 1000 × 60 × 60 = 259,200,000 ms and hasArchive true,
                            // and raises maxDurationMinutes to 72 if it was lower. The 1000L
                            // literal makes the product long, so large values do not overflow int.
                            int hours = MiscUtils.parseIntOrDefault(0, archive);
                            if (hours > 0) {
                                if (hours > maxDurationMinutes) {
                                    maxDurationMinutes = hours;
                                }
                                long sixty = 60;
                                channel.archiveDuration = hours * 1000L * sixty * sixty;
                                channel.hasArchive = true;
                            }
                        }
                    }
                    // A number that is present but not numeric is stored as 0 rather than left
                    // unset.
                    String number = StringUtils.emptyToNull(map.get(Closeables.hiddenString(67727339290624L, labels)));
                    if (number != null && !StringChecks.isBlank(number)) {
                        channel.number = MiscUtils.parseIntOrDefault(0, number);
                    }
                    channel.description = StringUtils.emptyToNull(map.get(Closeables.hiddenString(67757404061696L, labels)));
                    // A logo path that lacks the marker text is treated as relative and joined to
                    // the session baseUrl with misc/logos/320/ between them.
                    if (logo != null && !StringChecks.isBlank(logo)) {
                        if (!StringChecks.containsText(logo, Closeables.hiddenString(67796058767360L, labels), false)) {
                            logo = StringFormat.concat(sessionLazy.getValue().baseUrl, "misc/logos/320/", logo);
                        }
                        // After any rewrite, the logo is stored only if it contains "://" and
                        // starts with "http"; anything else leaves channel.logo unset.
                        if (logo != null && !StringChecks.isBlank(logo) && StringChecks.containsText(logo, "://", false)
                                && StringChecks.startsWith(logo, "http", false)) {
                            String logoUrl = StringUtils.emptyToNull(logo);
                            if (logoUrl != null) {
                                channel.logo = logoUrl;
                            }
                        }
                    }
                    out.add(channel);
                }
            }
        }
    }

    /**
     * Builds the PortalClient from account data. A login that contains ':' is treated as a token,
     * not a user name, so username and password are both null in that case.
     */
    public final PortalClient buildSession() {
        final String login = account.login;
        final String username = login != null && StringChecks.containsChar(login, ':') ? null : account.login;
        final String login2 = account.login;
        final String password = login2 != null && StringChecks.containsChar(login2, ':') ? null : account.password;
        final String[] labels = UnitLabels.labels;
        final Callback<PlaylistStore.PlaylistEntry, String> resolver = this.hostResolver;
        String resolved;
        // Token order: the hostResolver result, then account.token, then a login containing ':',
        // then a fixed account attribute (empty counts as absent). Example: no resolver, no token
        // and login "aa:bb" give the token "aa:bb".
        resolve: {
            if (resolver != null) {
                resolved = resolver.apply(account);
                if (resolved != null) {
                    break resolve;
                }
            }
            resolved = account.token;
            if (resolved == null) {
                final String login3 = account.login;
                if (login3 != null && StringChecks.containsChar(login3, ':')) {
                    resolved = account.login;
                } else {
                    resolved = StringUtils.emptyToNull(account.attributes.get(Closeables.hiddenString(66657892433920L, labels)));
                }
            }
        }
        // Each optional device attribute is read from the account with an empty string treated as
        // absent, so the client receives null for missing values.
        final String serial = StringUtils.emptyToNull(account.attributes.get(Closeables.hiddenString(66675072303104L, labels)));
        final String hwid = StringUtils.emptyToNull(account.attributes.get(Closeables.hiddenString(66687957204992L, labels)));
        final String timezone = StringUtils.emptyToNull(account.attributes.get(Closeables.hiddenString(66713727008768L, labels)));
        final String device2 = StringUtils.emptyToNull(account.attributes.get(Closeables.hiddenString(66743791779840L, labels)));
        final String sigData = StringUtils.emptyToNull(account.attributes.get(Closeables.hiddenString(66765266616320L, labels)));
        final String uid = StringUtils.emptyToNull(account.attributes.get(Closeables.hiddenString(66786741452800L, labels)));
        // Address order: endpoint, then account.url, then a built-in default. The chosen value is
        // normalized before being handed to the client.
        String base = endpoint;
        if (base == null) {
            base = account.url;
            if (base == null) {
                base = Closeables.hiddenString(66803921321984L, labels);
            }
        }
        // The argument order must match the PortalClient constructor; note that sigData comes
        // before device2 here.
        return new PortalClient(account, ObjectUtils.normalize(base), username, password, resolved, serial, hwid, timezone, sigData, device2, uid);
    }

    /**
     * Copies metadata from one VOD JSON record into node.info. Text fields pass through
     * emptyToNull and nullIfPlaceholder, so empty or placeholder values leave the current info
     * value unchanged.
     */
    public final void fillInfo(VodNode node, JSONObject json) {
        Epg info = node.info;
        String[] labels = UnitLabels.labels;
        info.description = nullIfPlaceholder(StringUtils.emptyToNull(json.optString(Closeables.hiddenString(69909182676992L, labels))));
        // The server value is in minutes. Example: 95 gives 95 × 60000 = 5,700,000 ms. A missing
        // value gives 0 and overwrites any earlier duration.
        node.info.durationMs = json.optLong(Closeables.hiddenString(69960722284544L, labels), 0L) * 60000L;
        String director = nullIfPlaceholder(StringUtils.emptyToNull(json.optString(Closeables.hiddenString(69982197121024L, labels))));
        if (director != null) {
            node.info.directors = Collections.singletonList(director);
        }
        // Cast and genres are split on commas and trimmed: "A, B ,C" becomes [A, B, C]. Countries
        // are split the same way but joined back into one value by ListJoiner.
        String cast = nullIfPlaceholder(StringUtils.emptyToNull(json.optString(Closeables.hiddenString(70020851826688L, labels))));
        int day = 0;
        if (cast != null) {
            Epg target = node.info;
            Iterable parts = StringChecks.split(cast, new char[]{','}, 6);
            ArrayList<String> list = new ArrayList<>(CollectionUtils.sizeOrDefault(parts));
            for (String part : (Iterable<String>) parts) {
                list.add(StringChecks.trim(part).toString());
            }
            target.cast = list;
        }
        // Here emptyToNull runs after the placeholder check, so an empty placeholder result also
        // counts as absent.
        String year = StringUtils.emptyToNull(nullIfPlaceholder(json.optString(Closeables.hiddenString(70050916597760L, labels))));
        if (year != null) {
            // Surrounding parentheses are removed, then only the part before '-' is kept. Example:
            // "(2001-2005)" → "2001-2005" → 2001. A non-numeric year gives 0.
            if (StringChecks.startsWithChar(year, '(') && StringChecks.endsWithChar(year, ')')) {
                year = year.substring(1, year.length() - 1);
            }
            String firstYear = StringChecks.containsChar(year, '-') ? StringChecks.substringBefore(year, '-') : year;
            node.info.year = MiscUtils.parseIntOrDefault(0, firstYear);
        }
        String genres = nullIfPlaceholder(StringUtils.emptyToNull(json.optString(Closeables.hiddenString(70136815943680L, labels))));
        if (genres != null) {
            Epg target = node.info;
            Iterable parts = StringChecks.split(genres, new char[]{','}, 6);
            ArrayList<String> list = new ArrayList<>(CollectionUtils.sizeOrDefault(parts));
            for (String part : (Iterable<String>) parts) {
                list.add(StringChecks.trim(part).toString());
            }
            target.genres = list;
        }
        // A poster containing the marker text is used as is. Otherwise the stored image is built
        // from the session baseUrl and the poster with a fixed prefix removed.
        String poster = nullIfPlaceholder(StringUtils.emptyToNull(json.optString(Closeables.hiddenString(70171175682048L, labels))));
        if (poster != null) {
            node.info.image = !StringChecks.containsText(poster, Closeables.hiddenString(70235600191488L, labels), false)
                    ? m5_2.i(sessionLazy.getValue().baseUrl, StringChecks.removePrefix(poster, Closeables.hiddenString(70252780060672L, labels))) : poster;
        }
        String countries = nullIfPlaceholder(StringUtils.emptyToNull(json.optString(Closeables.hiddenString(70321499537408L, labels))));
        if (countries != null) {
            Epg target = node.info;
            target.countries = ListJoiner.join(StringChecks.split(countries, new char[]{','}, 6));
        }
        // The primary rating is set only when it parses as a number. A value that does not parse
        // leaves the previous rating in place.
        String rating = nullIfPlaceholder(StringUtils.emptyToNull(json.optString(Closeables.hiddenString(70368744177664L, labels))));
        if (rating != null) {
            Number number = NumberParser.toDoubleOrNull(rating);
            if (number != null) {
                node.info.rating = number.doubleValue();
            }
        }
        // A rating below 1.0, including one never set, triggers the second rating field. Example:
        // a primary "0" followed by a secondary "7.4" stores 7.4.
        if (node.info.rating < 1.0) {
            String altRating = nullIfPlaceholder(StringUtils.emptyToNull(json.optString(Closeables.hiddenString(70441758621696L, labels))));
            if (altRating != null) {
                Number number = NumberParser.toDoubleOrNull(altRating);
                if (number != null) {
                    node.info.rating = number.doubleValue();
                }
            }
        }
        // "+" signs are removed before parsing, so "16+" becomes 16; text that still does not
        // parse gives 0.
        String ageRating = nullIfPlaceholder(StringUtils.emptyToNull(json.optString(Closeables.hiddenString(70493298229248L, labels))));
        if (ageRating != null) {
            node.info.ageRating = MiscUtils.parseIntOrDefault(0, ageRating.replace("+", ""));
        }
        // Expects year-month-day separated by '-'. Fewer than three parts leave releaseDate
        // untouched.
        String date = StringUtils.emptyToNull(json.optString(Closeables.hiddenString(70527657967616L, labels)));
        if (date != null) {
            List parts = Sequences.toList(StringChecks.splitToSequence(date, new char[]{'-'}));
            // Any part that does not parse becomes 0 and so fails the range test below. Day uses
            // the variable set to 0 at the start of the method.
            if (parts.size() >= 3) {
                Integer yearPart = NumberParser.toIntOrNull(10, (String) parts.get(0));
                int yearValue = yearPart != null ? yearPart : 0;
                Integer monthPart = NumberParser.toIntOrNull(10, (String) parts.get(1));
                int month = monthPart != null ? monthPart : 0;
                Integer dayPart = NumberParser.toIntOrNull(10, (String) parts.get(2));
                if (dayPart != null) {
                    day = dayPart;
                }
                // Only years from 2010 and months 1–12 with days 1–31 pass. Example: "2015-03-07"
                // sets the calendar to year 2015, month index 2, day 7; "2008-01-01" is ignored.
                if (yearValue >= 2010 && 1 <= month && month < 13 && 1 <= day && day < 32) {
                    Calendar calendar = Calendar.getInstance();
                    // Calendar months are zero-based.
                    calendar.set(yearValue, month - 1, day);
                    // Calendar.getInstance starts from the current time in the default zone and
                    // set changes only the date. The stored seconds therefore keep the current
                    // time of day.
                    node.info.releaseDate = (int) (calendar.getTimeInMillis() / 1000L);
                }
            }
        }
    }

    /** The name that the search filter uses for parseVodItems. */
    public final void parseItems(JSONArray array, VodNode parent, ArrayList out, ExtraInfo extraInfo, boolean search, String prefix) {
        parseVodItems(array, parent, out, extraInfo, search, prefix);
    }

    /**
     * Turns each JSON item into a VodNode appended to out. The first matching branch wins: series
     * folder, single episode, season folder, item with an episode list, or plain playable item.
     */
    public final void parseVodItems(JSONArray array, VodNode parent, ArrayList<VodNode> out, ExtraInfo extraInfo, boolean search, String prefix) {
        try {
            int length = array.length();
            // Items whose name and fallback name are both empty are skipped without error. Any
            // exception, including JSON access errors, is rethrown through sneakyThrow.
            for (int i = 0; i < length; i++) {
                JSONObject item = array.getJSONObject(i);
                String[] labels = UnitLabels.labels;
                String cmd = item.optString(Closeables.hiddenString(72181220376576L, labels));
                if (cmd != null) {
                    // A command containing the marker text is replaced by a value built from the
                    // "ffmpeg /media/" prefix and another field of the same item.
                    if (StringChecks.containsText(cmd, Closeables.hiddenString(72198400245760L, labels), false)) {
                        cmd = android.support.v4.media.a_2.j("ffmpeg /media/",
                                item.optString(Closeables.hiddenString(72280004624384L, labels)), "");
                    }
                    String name = StringUtils.emptyToNull(item.optString(Closeables.hiddenString(72292889526272L, labels)));
                    String altName = StringUtils.emptyToNull(item.optString(Closeables.hiddenString(72314364362752L, labels)));
                    // The second name is used when the first is missing, or when the first
                    // contains '_' and the second does not. Example: "The_Movie" and "The Movie"
                    // give "The Movie".
                    if (altName != null && (name == null || StringChecks.containsChar(name, '_') && !StringChecks.containsChar(altName, '_'))) {
                        name = altName;
                    }
                    if (name != null) {
                        String itemId = item.optString(Closeables.hiddenString(72344429133824L, labels));
                        JSONArray episodes = item.optJSONArray(Closeables.hiddenString(72357314035712L, labels));
                        String kind = item.optString(Closeables.hiddenString(72387378806784L, labels));
                        boolean locked = ObjectUtils.areEqual(item.optString(Closeables.hiddenString(72430328479744L, labels)),
                                Closeables.hiddenString(72468983185408L, labels));
                        // A series-kind item without an episode array becomes a deferred folder.
                        // Opening it goes through getVideos, which uses its cachedPath and its
                        // extra JSON.
                        if (ObjectUtils.areEqual(kind, Closeables.hiddenString(72477573120000L, labels)) && (episodes == null || episodes.length() == 0)) {
                            VodNode node = new VodNode(parent, GroupType.DeferredGroup);
                            node.setTitle(name);
                            node.adult = locked;
                            fillInfo(node, item);
                            String key;
                            // In search mode with a prefix, the path becomes prefix:*:*. Example:
                            // "123" gives "123:*:*", which getVideos splits into prefix 123,
                            // section * and query *. Otherwise the parent's path or a fixed
                            // default is used.
                            if (search && prefix != null) {
                                key = prefix.concat(":*:*");
                            } else if (parent != null) {
                                key = parent.cachedPath;
                                if (key == null) {
                                    key = Closeables.hiddenString(72486163054592L, labels);
                                }
                            } else {
                                key = Closeables.hiddenString(72486163054592L, labels);
                            }
                            // The path decides which getVideos branch handles the folder, so it
                            // must keep the prefix:section:query shape.
                            node.cachedPath = key;
                            // The item id goes into a small JSON object. getVideos and later
                            // episode items read it back from node.extra.
                            JSONObject extra = new JSONObject();
                            extra.put("", itemId);
                            if (itemId != null) {
                                extra.put("", itemId);
                            }
                            node.extra = extra.toString();
                            out.add(node);
                        } else if (item.optBoolean(Closeables.hiddenString(72533407694848L, labels))) {
                            Lazy<?> logger = NetworkUtils.sharedLogger;
                            Closeables.hiddenString(72580652335104L);
                            VodNode node = new VodNode(parent, GroupType.Show);
                            Epg parentInfo;
                            String title;
                            // parent.info is read without its own null check; a null parent or
                            // null info falls through to the item fields.
                            if (parent == null || (parentInfo = parent.info) == null || (title = parentInfo.title) == null) {
                                title = StringUtils.emptyToNull(item.optString(Closeables.hiddenString(72615012073472L, labels)));
                                if (title == null) {
                                    title = StringUtils.emptyToNull(item.optString(Closeables.hiddenString(72666551681024L, labels)));
                                    if (title == null) {
                                        title = Closeables.hiddenString(72688026517504L, labels);
                                    }
                                }
                            }
                            node.setTitle(title);
                            node.adult = locked;
                            // The season comes from the parent first; fillInfo runs after that, so
                            // its fields apply on top of what was copied.
                            if (parent != null) {
                                node.info.season = parent.info.season;
                            }
                            fillInfo(node, item);
                            // The label combines the "/media/" prefix with the name from
                            // extraInfo, which may be null when the caller passed none.
                            node.label = android.support.v4.media.a_2.j("/media/", extraInfo != null ? (String) extraInfo.name : null, "");
                            node.info.episode = item.optInt(Closeables.hiddenString(72696616452096L, labels));
                            Epg info = node.info;
                            String subtitle = StringUtils.emptyToNull(item.optString(Closeables.hiddenString(72756745994240L, labels)));
                            if (subtitle == null) {
                                subtitle = StringUtils.emptyToNull(item.optString(Closeables.hiddenString(72808285601792L, labels)));
                            }
                            info.subtitle = subtitle;
                            String parentExtra;
                            ExtraInfo parentExtraInfo;
                            // The parent's extra JSON, written when that parent was created,
                            // provides the series name stored with the episode.
                            if (parent != null && (parentExtra = parent.extra) != null && StringChecks.startsWithChar(parentExtra, '{')) {
                                JSONObject json = new JSONObject(parentExtra);
                                parentExtraInfo = new ExtraInfo(json.optString(""), StringUtils.emptyToNull(json.optString("")),
                                        StringUtils.emptyToNull(json.optString("")), StringUtils.emptyToNull(json.optString("")));
                            } else {
                                parentExtraInfo = null;
                            }
                            String parentName;
                            if (parentExtraInfo != null) {
                                parentName = (String) parentExtraInfo.name;
                            } else {
                                parentName = null;
                            }
                            // Optional ids are added to the extra object only when present; the
                            // item id is written both at the start and again at the end.
                            String seriesId = StringUtils.emptyToNull(item.optString(Closeables.hiddenString(72829760438272L, labels)));
                            JSONObject extra = new JSONObject();
                            extra.put("", itemId);
                            if (parentName != null) {
                                extra.put("", parentName);
                            }
                            if (seriesId != null) {
                                extra.put("", seriesId);
                            }
                            if (itemId != null) {
                                extra.put("", itemId);
                            }
                            node.extra = extra.toString();
                            out.add(node);
                        } else if (item.optBoolean(Closeables.hiddenString(72872710111232L, labels))) {
                            Lazy<?> logger = NetworkUtils.sharedLogger;
                            Closeables.hiddenString(72915659784192L);
                            VodNode node = new VodNode(parent, GroupType.DeferredGroup);
                            String title;
                            if (parent == null || (title = parent.info.title) == null) {
                                title = Closeables.hiddenString(72950019522560L, labels);
                            }
                            node.setTitle(title);
                            node.adult = locked;
                            fillInfo(node, item);
                            // Read after fillInfo, so the item's own season field sets the final
                            // number.
                            node.info.season = item.optInt(Closeables.hiddenString(72958609457152L, labels));
                            Epg info = node.info;
                            int season = info.season;
                            String seasonLabel = BaseApplication.AppAccess.get().getString(R.string.player_episode_details_season);
                            // The subtitle combines the number and the localized season word.
                            // Example: season 3 gives "3 " followed by that word.
                            info.subtitle = StringFormat.concatNumber(season, " ", seasonLabel);
                            String key;
                            // The season folder inherits the parent's path, or a fixed default, so
                            // getVideos handles it with the same prefix and section.
                            if (parent == null || (key = parent.cachedPath) == null) {
                                key = Closeables.hiddenString(73087458476032L, labels);
                            }
                            node.cachedPath = key;
                            String seasonId = StringUtils.emptyToNull(item.optString(Closeables.hiddenString(73134703116288L, labels)));
                            JSONObject extra = new JSONObject();
                            extra.put("", itemId);
                            if (seasonId != null) {
                                extra.put("", seasonId);
                            }
                            if (itemId != null) {
                                extra.put("", itemId);
                            }
                            node.extra = extra.toString();
                            out.add(node);
                        } else if (episodes != null && episodes.length() >= 1) {
                            VodNode group = new VodNode(parent, GroupType.Group);
                            group.setTitle(name);
                            group.adult = locked;
                            int count = episodes.length();
                            for (int j = 0; j < count; j++) {
                                // optInt returns 0 for non-numeric entries, so those are skipped
                                // together with literal zeros.
                                int episode = episodes.optInt(j);
                                if (episode != 0) {
                                    VodNode node = new VodNode(group, GroupType.Show);
                                    node.setTitle(group.info.title);
                                    fillInfo(node, item);
                                    node.info.episode = episode;
                                    node.label = cmd;
                                    JSONObject extra = new JSONObject();
                                    extra.put("", itemId);
                                    node.extra = extra.toString();
                                    group.children.add(node);
                                }
                            }
                            // The group's own info is filled after its children, so each child got
                            // its metadata directly from the item.
                            fillInfo(group, item);
                            out.add(group);
                        } else {
                            VodNode node = new VodNode(parent, GroupType.Show);
                            node.setTitle(name);
                            node.adult = locked;
                            node.label = cmd;
                            fillInfo(node, item);
                            JSONObject extra = new JSONObject();
                            extra.put("", itemId);
                            node.extra = extra.toString();
                            out.add(node);
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Loads radio categories. Any failure or unexpected response returns the list as filled so
     * far, which is usually empty.
     */
    public final ArrayList<Channel> loadRadioCategories() {
        Pair[] params = new Pair[2];
        String[] labels = UnitLabels.labels;
        ArrayList<Channel> list = new ArrayList<>();
        // The try block covers the whole request and parse, so an exception logs its stack trace
        // and returns whatever was added before the failure.
        try {
            PortalClient client = sessionLazy.getValue();
            params[0] = new Pair<>(Closeables.hiddenString(68474663600128L, labels), Closeables.hiddenString(68496138436608L, labels));
            params[1] = new Pair<>(Closeables.hiddenString(68521908240384L, labels), Closeables.hiddenString(68551973011456L, labels));
            String raw = PortalClient.fetchWithRetry(client, MapUtils.linkedMapOf(params), false, false, null, false, 30);
            if (raw != null && raw.length() != 0 && StringChecks.containsChar(raw, '{')) {
                JSONObject json = StringUtils.parseJson(raw);
                if (json != null) {
                    // A string-valued error field ends parsing with an empty list. The string is
                    // read but not stored.
                    if (json.has(Closeables.hiddenString(68599217651712L, labels))
                            && json.get(Closeables.hiddenString(68612102553600L, labels)) instanceof String) {
                        json.getString(Closeables.hiddenString(68624987455488L, labels));
                        return list;
                    }
                    JSONArray array = json.optJSONArray(Closeables.hiddenString(68637872357376L, labels));
                    if (array != null) {
                        int length = array.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject item = array.getJSONObject(i);
                            String id = item.optString(Closeables.hiddenString(68650757259264L, labels));
                            String title = item.optString(Closeables.hiddenString(68663642161152L, labels));
                            // Same rule as getChannels: the skip id is dropped unless it is the
                            // only entry, and order keeps the original position plus one.
                            if (!ObjectUtils.areEqual(id, Closeables.hiddenString(68689411964928L, labels)) || array.length() <= 1) {
                                Channel category = new Channel(CategoryType.Radio, id, title);
                                category.order = i + 1;
                                list.add(category);
                            }
                        }
                    }
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return list;
        }
    }

    @Override
    public final BaseProvider.AccountInfo defaultAccount() {
        // Before any session exists, the default from BaseProvider is returned without creating
        // one. Afterwards, the result carries the session's expiry time.
        return !sessionLazy.isInitialized() ? super.defaultAccount() :
                new BaseProvider.AccountInfo(sessionLazy.getValue().expiryTime, null, 13);
    }

    @Override
    public final boolean isEnabled() {
        return ready;
    }

    @Override
    public final double getRate() {
        // Exposes the largest archive value seen by parseChannel, as a double.
        return maxDurationMinutes;
    }

    @Override
    public final String getTitle(Channel2 item) {
        // Resolves a channel's stored URL to a playable address. It returns null when the channel
        // has no URL, the response has no command, or the lookup throws.
        final String[] labels = UnitLabels.labels;
        final String streamId = item.url;
        // A null URL skips all work and returns null.
        if (streamId != null) {
            // Without the fixed prefix, the URL is used directly, unless it contains the
            // temporary-link marker.
            if (!StringChecks.startsWith(streamId, Closeables.hiddenString(68732361637888L, labels), false)) {
                // Temporary link: the user is told, "!" is prepended to item.url and resolution
                // restarts. The marker stays in the URL, and the prefix change affects only the
                // prefix test.
                if (StringChecks.containsText(streamId, Closeables.hiddenString(68740951572480L, labels), false)) {
                    final String channelName = item.name;
                    final String reason = BaseApplication.AppAccess.get().getString(R.string.error_stream_not_reachable_no_resource);
                    UiHelper.showMessage(null, channelName + " tmp_link error. " + reason, null);
                    item.url = Concat.concat("!", item.url);
                    return getTitle(item);
                }
                // A fixed prefix is removed and the value is passed to withSeparator with a space
                // as separator.
                final String stripped = StringChecks.removePrefix(streamId, Closeables.hiddenString(68861210656768L, labels));
                return StringChecks.withSeparator(' ', stripped, stripped);
            }
            // Prefixed URLs need a live session; authenticate(true) runs first. If it fails, the
            // stream id is returned with the prefix removed, not a fetched URL.
            if (!sessionLazy.getValue().authenticate(true)) {
                final Lazy<?> logger = NetworkUtils.sharedLogger;
                Closeables.hiddenString(68869800591360L);
                return StringChecks.removePrefix(streamId, Closeables.hiddenString(68904160329728L, labels));
            }
            try {
                // The id after the prefix is sent to fetchStreamUrl. A response that contains the
                // error marker is not parsed, and the method returns null.
                final String idStr = StringChecks.removePrefix(streamId, Closeables.hiddenString(68912750264320L, labels));
                final String json = sessionLazy.getValue().fetchStreamUrl(idStr);
                if (!StringChecks.containsText(json, Closeables.hiddenString(68921340198912L, labels), false)) {
                    final JSONObject root = StringUtils.parseJson(json);
                    if (root != null) {
                        final JSONObject response = root.optJSONObject(Closeables.hiddenString(68955699937280L, labels));
                        if (response != null) {
                            final String cmd = response.optString(Closeables.hiddenString(68968584839168L, labels));
                            if (cmd != null) {
                                // The stream technology is detected only once per channel: it is
                                // skipped once st_tech is present.
                                if (item.getAttribute("st_tech") == null) {
                                    final String scheme = StringChecks.substringBefore(cmd, ' ');
                                    String tech = null;
                                    // Standard string-switch form: the hash selects a case, and
                                    // equals confirms the exact scheme before tech is set. Schemes
                                    // matching no case leave st_tech unset.
                                    switch (scheme.hashCode()) {
                                        case -1277236667: if (scheme.equals(Closeables.hiddenString(68998649610240L, labels))) tech = Closeables.hiddenString(69144678498304L, labels); break;
                                        case 3271:        if (scheme.equals(Closeables.hiddenString(68985764708352L, labels))) tech = Closeables.hiddenString(69161858367488L, labels); break;
                                        case 113262:      if (scheme.equals(Closeables.hiddenString(69127498629120L, labels))) tech = Closeables.hiddenString(69161858367488L, labels); break;
                                        case 3140354:     if (scheme.equals(Closeables.hiddenString(69080253988864L, labels))) tech = Closeables.hiddenString(69161858367488L, labels); break;
                                        case 97351024:    if (scheme.equals(Closeables.hiddenString(69054484185088L, labels))) tech = Closeables.hiddenString(69144678498304L, labels); break;
                                        case 97351025:    if (scheme.equals(Closeables.hiddenString(69028714381312L, labels))) tech = Closeables.hiddenString(69144678498304L, labels); break;
                                        case 97351026:    if (scheme.equals(Closeables.hiddenString(69101728825344L, labels))) tech = Closeables.hiddenString(69161858367488L, labels); break;
                                        default: break;
                                    }
                                    if (tech != null) {
                                        item.putAttribute("st_tech", tech);
                                    }
                                }
                                String result;
                                if (StringChecks.containsText(cmd, Closeables.hiddenString(69174743269376L, labels), false)) {
                                    result = "http://" + StringChecks.removePrefix(cmd, Closeables.hiddenString(69209103007744L, labels));
                                } else if (StringChecks.containsText(cmd, Closeables.hiddenString(69243462746112L, labels), false)) {
                                    result = "https://" + StringChecks.removePrefix(cmd, Closeables.hiddenString(69282117451776L, labels));
                                } else {
                                    result = StringChecks.withSeparator(' ', cmd, cmd);
                                }
                                // The post-processor sees the channel with a null Show, since this
                                // is live playback.
                                final Function3<Channel2, Show, String, String> processor = this.linkPostProcessor;
                                if (processor != null) {
                                    final String processed = processor.invoke(item, null, result);
                                    if (!ObjectUtils.areEqual(processed, result)) {
                                        final Lazy<?> logger = NetworkUtils.sharedLogger;
                                        Closeables.hiddenString(69320772157440L);
                                    }
                                    return processed;
                                }
                                return result;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception in fetching or parsing is reported and turns into null; it is not
                // rethrown.
                NetworkUtils.reportException(e, null);
                return null;
            }
        }
        return null;
    }

    @Override
    public final Function4<Integer, AtomicInteger, String, Integer, List<VodNode>> getTransform() {
        // The same ChannelQueryBuilder is returned every time, so any state it keeps is shared
        // across calls.
        return pageLoader;
    }

    @Override
    public final String getLabel(Channel2 channel, Show show, int seekOffset) {
        // The archive resolver is listed first and only when archiveEnabled; listOfNotNull removes
        // the empty slot otherwise.
        final LinkResolver[] resolvers = new LinkResolver[]{
                archiveEnabled ? new ArchiveLinkResolver() : null,
                new IndexLinkResolver()
        };
        // The first non-null URL wins and goes through linkPostProcessor when one is set. If every
        // resolver returns null, so does this method.
        for (LinkResolver resolver : ArrayUtils.listOfNotNull(resolvers)) {
            final String url = resolver.resolve(channel, show, seekOffset);
            if (url != null) {
                final Lazy<?> logger = NetworkUtils.sharedLogger;
                Closeables.hiddenString(69574175227904L);
                final Function3<Channel2, Show, String, String> processor = this.linkPostProcessor;
                if (processor != null) {
                    final String processed = processor.invoke(channel, show, url);
                    if (!ObjectUtils.areEqual(processed, url)) {
                        Closeables.hiddenString(69608534966272L);
                    }
                    return processed;
                }
                return url;
            }
        }
        return null;
    }

    @Override
    public final String getUserAgent(Channel2 channel) {
        // User agent order: the channel attribute, then two account attributes, then a fixed
        // default. Empty strings count as missing at each step.
        String agent = StringUtils.emptyToNull(channel != null ? channel.getAttribute("") : null);
        if (agent == null) {
            final LockedCache<String, String> attributes = account.attributes;
            final String[] labels = UnitLabels.labels;
            agent = StringUtils.emptyToNull(attributes.get(Closeables.hiddenString(69853348102144L, labels)));
            if (agent == null) {
                agent = StringUtils.emptyToNull(account.attributes.get(Closeables.hiddenString(69879117905920L, labels)));
                if (agent == null) {
                    // getValue forces the session to exist before the default is returned. A null
                    // deviceInfo would throw NullPointerException here.
                    sessionLazy.getValue().deviceInfo.getClass();
                    agent = Closeables.hiddenString(88502096101376L, labels);
                }
            }
        }
        return agent;
    }

    @Override
    public final String getDescription(VodNode node) {
        final String[] labels = UnitLabels.labels;
        final String url = node.label;
        // Needs a label and a successful authenticate(true); otherwise null, with no fallback
        // rewrite.
        if (url != null && sessionLazy.getValue().authenticate(true)) {
            final PortalClient client = sessionLazy.getValue();
            // Resolvers run in this order, and the direct resolver runs twice, with true and then
            // false. A null result or an exception moves on to the next one, and the first
            // non-null URL is returned.
            final Iterator iterator = Arrays.asList(new LinkParser.LinkResolver[]{
                    new LinkParser.MovieLinkResolver(), new LinkParser.EpisodeLinkResolver(),
                    new LinkParser.DirectLinkResolver(true), new LinkParser.ArchiveLinkResolver(),
                    new LinkParser.DirectLinkResolver(false)}).iterator();
            String resolved;
            while (true) {
                if (!iterator.hasNext()) {
                    resolved = null;
                    break;
                }
                final LinkParser.LinkResolver strategy = (LinkParser.LinkResolver) iterator.next();
                // Exceptions are swallowed per resolver, so one failing strategy does not stop the
                // rest.
                try {
                    resolved = strategy.resolve(client, node);
                    final Lazy<?> logger = NetworkUtils.sharedLogger;
                    if (resolved == null) {
                        continue;
                    }
                } catch (Exception e) {
                    final Lazy<?> logger = NetworkUtils.sharedLogger;
                    continue;
                }
                break;
            }
            if (resolved != null) {
                return resolved;
            }
            if (StringChecks.containsText(url, Closeables.hiddenString(69372311764992L, labels), false)) {
                return Concat.concat("http://", StringChecks.removePrefix(url, Closeables.hiddenString(69406671503360L, labels)));
            }
            if (StringChecks.containsText(url, Closeables.hiddenString(69441031241728L, labels), false)) {
                return Concat.concat("https://", StringChecks.removePrefix(url, Closeables.hiddenString(69479685947392L, labels)));
            }
            return null;
        }
        return null;
    }

    @Override
    public final boolean isPlayable() {
        return true;
    }

    @Override
    public final boolean hasAuthData() {
        // True when any credential source in buildSession's order is present: token, resolver
        // result, a login containing ':', or both login and password.
        if (account.token == null) {
            final Callback<PlaylistStore.PlaylistEntry, String> resolver = hostResolver;
            if ((resolver != null ? resolver.apply(account) : null) == null) {
                final String login = account.login;
                if (login == null || !StringChecks.containsChar(login, ':')) {
                    if (account.login == null || account.password == null) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public final VodNode resolveVideo(VodNode parent) {
        // Returns the cached root when there is one; getVideos(null) clears the cache. The parent
        // argument is not read.
        if (moviesRoot != null) return moviesRoot;
        final VodNode root = new VodNode(null, GroupType.Group);
        root.providerName = account.title;
        String title = studio.daldefen.ottnavigator.StudioCache.cache.get("vod-video");
        if (title == null) {
            title = BaseApplication.AppAccess.get().getString(R.string.vod_folder_movies);
            if (title.length() > 0) {
                StringBuilder builder = new StringBuilder();
                char first = title.charAt(0);
                title = z5_2.k(builder,
                        Character.isLowerCase(first) ? CharUtils.titlecase(first, Locale.getDefault()) : String.valueOf(first),
                        title, 1);
            }
        }
        root.setTitle(title);
        final String[] labels = UnitLabels.labels;
        // The fixed attribute marks the root's content type, the same way the movies folder is
        // marked in getVideos.
        root.putAttribute("", Closeables.hiddenString(74285754351616L, labels));
        // Children come from one fetchGroups call, which receives the root so it can attach to it.
        // The root is cached only after they are added.
        final List<VodNode> children = sessionLazy.getValue().fetchGroups(Closeables.hiddenString(74324409057280L, labels), root);
        root.children.addAll(children);
        // Cached only on success. If fetchGroups throws, the cache stays empty and the next call
        // retries.
        moviesRoot = root;
        return root;
    }

    @Override
    public final VodNode resolveStream(VodNode parent) {
        // Same as resolveVideo with the series key and the seriesRoot cache.
        if (seriesRoot != null) return seriesRoot;
        final VodNode root = new VodNode(null, GroupType.Group);
        root.providerName = account.title;
        String title = studio.daldefen.ottnavigator.StudioCache.cache.get("vod-series");
        if (title == null) {
            title = BaseApplication.AppAccess.get().getString(R.string.vod_folder_series);
            if (title.length() > 0) {
                StringBuilder builder = new StringBuilder();
                char first = title.charAt(0);
                title = z5_2.k(builder,
                        Character.isLowerCase(first) ? CharUtils.titlecase(first, Locale.getDefault()) : String.valueOf(first),
                        title, 1);
            }
        }
        root.setTitle(title);
        final String[] labels = UnitLabels.labels;
        root.putAttribute("", Closeables.hiddenString(74204149972992L, labels));
        final List<VodNode> children = sessionLazy.getValue().fetchGroups(Closeables.hiddenString(74255689580544L, labels), root);
        root.children.addAll(children);
        seriesRoot = root;
        return root;
    }

    @Override
    public final String getStartUrl() {
        // Returns lastMessage, which is either a failure text from getChannels or null.
        return lastMessage;
    }

    @Override
    public final void buildSettings(BottomSheet sheet, ProviderSettingsMenu menu, String key) {
        final String[] labels = UnitLabels.labels;
        // Only the one fixed settings key produces entries; any other key leaves the sheet
        // unchanged.
        if (key.equals(Closeables.hiddenString(73611444486144L, labels))) {
            sheet.addHeader(Closeables.hiddenString(73645804224512L, labels));
            ProviderSettingsMenu.addTextField(menu, sheet, Closeables.hiddenString(73675868995584L, labels), Closeables.hiddenString(73718818668544L, labels), null, null, 56);
            ProviderSettingsMenu.addTextField(menu, sheet, Closeables.hiddenString(73744588472320L, labels), Closeables.hiddenString(73757473374208L, labels), null, null, 56);
            ProviderSettingsMenu.addTextField(menu, sheet, Closeables.hiddenString(73770358276096L, labels), Closeables.hiddenString(73817602916352L, labels), null, null, 56);
            ProviderSettingsMenu.addTextField(menu, sheet, Closeables.hiddenString(73847667687424L, labels), Closeables.hiddenString(73864847556608L, labels), null, null, 56);
            ProviderSettingsMenu.addTextField(menu, sheet, Closeables.hiddenString(73882027425792L, labels), Closeables.hiddenString(73959336837120L, labels), null, null, 56);
            final String optionKey = Closeables.hiddenString(73980811673600L, labels);
            final String optionTitle = Closeables.hiddenString(74019466379264L, labels);
            final String defaultKey = Closeables.hiddenString(74040941215744L, labels);
            final String defaultLabel = BaseApplication.AppAccess.get().getString(R.string.by_default);
            // The "by default" choice is kept in its own map so it comes before the fixed values
            // when the two maps are combined below.
            final Map defaults = Collections.singletonMap(defaultKey, defaultLabel);
            final Iterable values = Arrays.asList(new String[]{Closeables.hiddenString(74113955659776L, labels),
                    Closeables.hiddenString(74144020430848L, labels), Closeables.hiddenString(74174085201920L, labels)});
            int capacity;
            // LinkedHashMap keeps the three fixed values in their listed order. Capacity is
            // computed from the 3 entries and raised to at least 16.
            final Map options = new LinkedHashMap<>((capacity = CapacityUtils.mapCapacity(CollectionUtils.sizeOrDefault(values))) < 16 ? 16 : capacity);
            for (Object value : values) {
                options.put(value, (String) value);
            }
            // plus is given the default map first, then the fixed values, each of which maps to
            // itself as key and label.
            ProviderSettingsMenu.addSelect(menu, sheet, optionKey, optionTitle, MapUtils.plus(defaults, options), null, null, 112);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to a type variable is erased at run time, so the original throwable
        // is thrown as is, with no wrapper, even when it is checked.
        throw (T) thrown;
    }

    /**
     * One way to turn a channel, a programme and a seek offset into a URL, or null when that way
     * does not apply.
     */
    public interface LinkResolver {
        String resolve(Channel2 channel, Show show, int seekOffset);
    }

    /**
     * Finds an archived recording of a programme by querying listings around its start date. A URL
     * is returned only when ArchiveResultCallback stores one in the holder.
     */
    public final class ArchiveLinkResolver implements VodCatalog.LinkResolver {
        @Override
        public final String resolve(Channel2 channel, Show show, int seekOffset) {
            final String[] labels = UnitLabels.labels;
            // The midpoint, in seconds, is passed to the callback to match the recording. Example:
            // startSec 1000 and duration 3600 give 2800.
            final long middle = (long) show.startSec + show.getDurationSec() / 2;
            final String[] dates = new String[3];
            dates[0] = TimeFormats.format(show.getStartMillis());
            final long start = show.getStartMillis();
            // Dates for the start, 12 hours earlier and 12 hours later are queried, so a programme
            // near midnight is also found in a neighbouring listing.
            final Integer hours = 12;
            dates[1] = TimeFormats.format(start - StringUtils.hoursToMillis(hours));
            final long start2 = show.getStartMillis();
            dates[2] = TimeFormats.format(StringUtils.hoursToMillis(hours) + start2);
            // distinct removes formatted dates that are equal, so each date is requested only once
            // and in the listed order.
            for (String date : (List<String>) ListUtils.distinct(Arrays.asList(dates))) {
                final CategoryHolder result = new CategoryHolder<>();
                final VodCatalog catalog = VodCatalog.this;
                final PortalClient client = catalog.sessionLazy.getValue();
                final Pair first = new Pair<>(Closeables.hiddenString(79392470466560L, labels), Closeables.hiddenString(79413945303040L, labels));
                final Pair second = new Pair<>(Closeables.hiddenString(79431125172224L, labels), Closeables.hiddenString(79461189943296L, labels));
                final String channelKey = Closeables.hiddenString(79555679223808L, labels);
                // The channel's EPG id is preferred and the plain id is used when it is null.
                String channelId = channel.epgId;
                if (channelId == null) {
                    channelId = channel.id;
                }
                final Pair[] params = new Pair[4];
                params[0] = first;
                params[1] = second;
                params[2] = new Pair<>(channelKey, channelId);
                params[3] = new Pair<>(Closeables.hiddenString(79581449027584L, labels), date);
                // Each date gets a fresh holder. PlaybackActionTask and ArchiveResultCallback
                // share it, and the value it ends with decides the result.
                PortalClient.loadAllPages(client, MapUtils.linkedMapOf(params), new PlaybackActionTask(8, result),
                        new ArchiveResultCallback(middle, catalog, result), 206);
                final Object value = result.value;
                // The first date that yields a URL stops the search and sets ready to false;
                // IndexLinkResolver sets it back to true.
                if (value != null) {
                    catalog.ready = false;
                    return (String) value;
                }
            }
            return null;
        }
    }

    /**
     * Builds a timeshift URL from the live URL from getTitle by replacing the first matching
     * marker with an index segment.
     */
    public final class IndexLinkResolver implements VodCatalog.LinkResolver {
        @Override
        public final String resolve(Channel2 channel, Show show, int seekOffset) {
            final String[] labels = UnitLabels.labels;
            final VodCatalog catalog = VodCatalog.this;
            final String url = catalog.getTitle(channel);
            if (url != null) {
                // Start is shifted by the seek offset and the remaining length shrinks by the same
                // amount. Example: startSec 1000, seekOffset 120 and duration 3600 give
                // "/index-1120-3480".
                final long start = (long) show.startSec + seekOffset;
                final int remaining = show.getDurationSec() - seekOffset;
                // The three markers are tried in order and only the first one found is replaced. A
                // URL with none of them gives null.
                if (StringChecks.containsText(url, Closeables.hiddenString(37903086387200L, labels), false)) {
                    catalog.ready = true;
                    return StringChecks.replace(url, Closeables.hiddenString(37933151158272L, labels), "/index-" + start + "-" + remaining, false);
                }
                if (StringChecks.containsText(url, Closeables.hiddenString(37963215929344L, labels), false)) {
                    catalog.ready = true;
                    return StringChecks.replace(url, Closeables.hiddenString(37993280700416L, labels), "/index-" + start + "-" + remaining, false);
                }
                if (StringChecks.containsText(url, Closeables.hiddenString(38023345471488L, labels), false)) {
                    catalog.ready = true;
                    return StringChecks.replace(url, Closeables.hiddenString(38049115275264L, labels), "/index-" + start + "-" + remaining, false);
                }
            }
            return null;
        }
    }

    /**
     * Static table of named input keys, each paired with its own supplier or task object.
     */
    public static final class InputKeys {
        public static List all() {
            final String[] labels = UnitLabels.labels;
            // Fourteen entries, each pairing a fixed name with a new handler object. Some handler
            // classes appear twice with different numeric arguments.
            final InputKey[] keys = new InputKey[]{
                    new InputKey(Closeables.hiddenString(42610370543616L, labels), new ProviderCreator(6)),
                    new InputKey(Closeables.hiddenString(42636140347392L, labels), new SettingsSupplier(7)),
                    new InputKey(Closeables.hiddenString(42649025249280L, labels), new AppConstantsSupplier(10)),
                    new InputKey(Closeables.hiddenString(42679090020352L, labels), new ProviderSupplier(6)),
                    new InputKey(Closeables.hiddenString(42722039693312L, labels), new StartupTask(5)),
                    new InputKey(Closeables.hiddenString(42773579300864L, labels), new ProviderFactory(9)),
                    new InputKey(Closeables.hiddenString(42829413875712L, labels), new DefaultsSupplier(8)),
                    new InputKey(Closeables.hiddenString(42846593744896L, labels), new SettingsSupplier(6)),
                    new InputKey(Closeables.hiddenString(42923903156224L, labels), new AppConstantsSupplier(9)),
                    new InputKey(Closeables.hiddenString(42971147796480L, labels), new ProviderSupplier(5)),
                    new InputKey(Closeables.hiddenString(43035572305920L, labels), new StartupTask(4)),
                    new InputKey(Closeables.hiddenString(43104291782656L, labels), new ProviderFactory(8)),
                    new InputKey(Closeables.hiddenString(43125766619136L, labels), new ProviderCreator(7)),
                    new InputKey(Closeables.hiddenString(43138651521024L, labels), new DefaultsSupplier(9))
            };
            // A new fixed-size list view over the array is built on every call. Its elements can
            // be replaced, but adding or removing throws.
            return Arrays.asList(keys);
        }
    }
}
