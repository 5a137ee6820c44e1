/*
 * Talks to a set-top-box style portal over HTTP, reading each reply as raw text and parsing the
 * JSON answers into a bearer token, expiry time, counts and VOD group nodes. Every request goes
 * through the static fetchWithRetry, which calls sendRequest. sendRequest builds the URL, cookie
 * and header values from the client's device fields and the playlist entry's attributes, then
 * hands the response reader to a callback. authenticate must run before authenticated calls: it
 * gets authToken through tryLogin, then either logs in with deviceId or fetches the device profile
 * and parses its expiry, and schedules follow-up tasks. The mutable fields statusMessage,
 * authToken, baseUrl and expiryTime are written by these methods and read by later requests. Paged
 * lists are read by loadAllPages and by loadPages; loadPages fetches every page after the first in
 * parallel.
 */
package app.iptv;

import android.content.SharedPreferences;
import android.util.JsonToken;

import appnovatica.tv.R;

import app.browse.TaskDispatcher;
import app.channels.Closeables;
import app.channels.TaskScheduler;
import app.collections.CapacityUtils;
import app.collections.EmptyLists;
import app.sequences.LazyIterable;
import app.collections.ListUtils;
import app.collections.MapUtils;
import app.ranges.IntProgression;
import app.core.LocaleHelper;
import app.core.TimeFormats;
import app.core2.JsonReaders;
import app.core2.LockedCache;
import app.core2.NetworkUtils;
import app.core2.UrlBuilder;
import app.folder.VodNode;
import app.functions.Callback;
import app.helpers.ResponseHeaderHandler;
import app.http.HttpFetcher;
import app.refs.RequestOptions;
import app.lang.Lazy;
import app.lang.Pair;
import kotlin.Unit;
import app.model2.GroupType;
import app.util.ObjectUtils;
import app.playback.PlaylistStore;
import app.prefs.PrefsProvider;
import kotlin.random.Random;
import app.serial.StringUtils;
import app.settings.Settings2;
import app.text.Concat;
import app.tasks.ActionTask;
import app.tasks.OverlayActionTask;
import app.tasks.PlaybackActionTask;
import app.tasks.TaskRunner;
import app.tasks2.ActionDispatcher2;
import app.tasks2.ProviderFactory;
import app.tasks2.TaskWrapper;
import app.serial.CharUtils;
import app.text.NumberParser;
import app.text.StringChecks;
import app.units.UnitLabels;
import app.util.AppHelper;
import app.util2.MiscUtils;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.StudioCache;

import com.google.android.gms.internal.cast.m5_2;
import com.google.android.gms.internal.cast.n5_2;

import java.io.Reader;
import java.net.HttpCookie;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One portal session: the fixed device identity given to the constructor plus the mutable login
 * state (token, status text, base URL, expiry) that the request methods read and update.
 */
public final class PortalClient {
    /**
     * Appended as-is to baseUrl in sendRequest; when null, a fixed default path is used instead.
     */
    public final String apiPath;
    /**
     * Last fallback of getDeviceKey, used only when both model and deviceId are null; built on
     * first use by ProviderFactory(3).
     */
    public final Lazy lazyString;
    /**
     * Wraps the stbModel argument; its target is the fallback model name in the request headers
     * and in fetchDeviceInfo when no attribute overrides it.
     */
    public final TaskWrapper deviceInfo;
    /**
     * Cookies whose name and value are added to the cookie header of every request, provided they
     * have not expired and their domain matches the URL.
     */
    public final LockedCache<String, HttpCookie> cookieStore;
    /**
     * When non-null, getDeviceKey returns this value directly, ahead of any derived key.
     */
    public final String model;
    /**
     * When null, fetchDeviceInfo derives a 13-character serial from the device key.
     */
    public final String serialNumber;
    public final String hardwareId;
    public final String serverId;
    public final String deviceKey;
    /**
     * Chooses the branch in authenticate: non-null means an explicit login request, null means a
     * device-profile request.
     */
    public final String deviceId;
    public final String deviceSuffix;
    /**
     * Human-readable result of the last authenticate call. tryLogin reuses the previous authToken
     * only while this text is blank.
     */
    public String statusMessage;
    /**
     * Expiry as epoch seconds cast to int, set by parseExpiry only from dates later than one week
     * before now.
     */
    public Integer expiryTime;
    /**
     * Sent as a Bearer header on authenticated requests. tryLogin clears it before reading each
     * reply and sets it again only on success.
     */
    public String authToken;
    /**
     * Set to true in the constructor; while true, fetchDeviceInfo adds the full set of device
     * parameters to its request.
     */
    public boolean extendedInfo;
    /**
     * Not final, because tryLogin may replace it with a rewritten, redirect-resolved URL that
     * every later request then uses.
     */
    public String baseUrl;
    /**
     * Sent as one of the cookie values on every request.
     */
    public final String language;
    /**
     * Its attributes override header values and device parameters when they are non-blank.
     */
    public final PlaylistStore.PlaylistEntry settings;

    /**
     * Resolves the UI language once per process into LocaleHelper.cachedLanguage. The saved
     * preference wins; if it is blank or missing, the "ui-lang" cache value is used, then the
     * system locale.
     */
    public PortalClient(PlaylistStore.PlaylistEntry settings, String baseUrl, String deviceId, String deviceSuffix,
                        String model, String serialNumber, String serverId, String hardwareId,
                        String stbModel, String apiPath, String deviceKey) {
        // Resolve cached language
        String cachedLanguage = LocaleHelper.cachedLanguage;
        // Later instances reuse the static value and skip the preference lookup until
        // LocaleHelper.cachedLanguage is null again.
        if (cachedLanguage == null) {
            BaseApplication app = BaseApplication.instance;
            SharedPreferences prefs = PrefsProvider.get(BaseApplication.AppAccess.get());
            String localeLang = StudioCache.cache.get("ui-lang");
            if (localeLang == null) {
                localeLang = Locale.getDefault().getLanguage();
            }
            String lang = prefs.getString(Settings2.LANGUAGE.key, localeLang);
            // A blank saved preference counts as unset and falls back to localeLang.
            cachedLanguage = StringUtils.nullIfBlank(lang);
            if (cachedLanguage == null) {
                cachedLanguage = localeLang;
            }
            LocaleHelper.cachedLanguage = cachedLanguage;
        }
        // UnitLabels.labels is passed to every Closeables.hiddenString lookup in this class that
        // takes a table.
        String[] table = UnitLabels.labels;

        this.settings = settings;
        this.baseUrl = baseUrl;
        this.deviceId = deviceId;
        this.deviceSuffix = deviceSuffix;
        this.model = model;
        this.language = cachedLanguage;
        this.serialNumber = serialNumber;
        this.serverId = serverId;
        this.hardwareId = hardwareId;
        this.apiPath = apiPath;
        this.deviceKey = deviceKey;

        this.cookieStore = new LockedCache<>(0, 3);
        this.deviceInfo = new TaskWrapper(stbModel);
        this.statusMessage = Closeables.hiddenString(55314883805184L, table);
        // Makes fetchDeviceInfo send the full device profile unless some caller clears the flag.
        this.extendedInfo = true;

        ProviderFactory factory = new ProviderFactory(3);
        // Built lazily, so ProviderFactory's value is only computed if getDeviceKey ever needs it.
        this.lazyString = new Lazy<>(factory);
    }

    /** fetchWithRetry for a parameter map of another kind: its entries are taken in their order. */
    public static String fetchWithRetry(PortalClient client, java.util.Map params,
                                        boolean isRetry, boolean extra, Callback retryCheck,
                                        boolean cacheEnabled, int flags) {
        // Copying into a LinkedHashMap fixes the parameter order to the source map's iteration
        // order; the caller's map is never changed.
        return fetchWithRetry(client, new LinkedHashMap(params), isRetry, extra, retryCheck, cacheEnabled, flags);
    }

    // fetchWithRetry - static
    public static String fetchWithRetry(PortalClient client, LinkedHashMap params,
                                        boolean isRetry, boolean extra, Callback retryCheck,
                                        boolean cacheEnabled, int flags) {
        // flags is a bit mask that overrides the arguments: 2 forces isRetry, 4 forces extra, 8
        // drops retryCheck and 16 forces caching. For example, 30 = 2|4|8|16 gives an
        // authenticated request with the extra pair, no retry check and caching allowed, while 28
        // is the same without the Bearer header.
        try {
            if ((flags & 2) != 0) {
                isRetry = true;
            }
            if ((flags & 4) != 0) {
                extra = true;
            }
            // isRetry is passed on as sendRequest's authenticated flag, so it decides whether the
            // Bearer header is sent.
            Callback retryCond = ((flags & 8) != 0) ? null : retryCheck;
            boolean cache = ((flags & 16) != 0) || cacheEnabled;

            // The callback given to sendRequest receives the response Reader. The text is taken
            // from buffer after sendRequest returns, so the callback has to fill it before that
            // point.
            StringBuilder buffer = new StringBuilder(4096);
            char[] charBuf = new char[4096];
            TaskDispatcher readerCallback = new TaskDispatcher(charBuf, 2, buffer);
            client.sendRequest(params, isRetry, extra, cache, readerCallback);

            String result = buffer.toString();
            // Oversized replies are neither cut nor rejected; the full text still goes to the
            // retry check and to the caller.
            if (result.length() > 500000) {
                Lazy logger = NetworkUtils.sharedLogger;
                Closeables.hiddenString(55516747268096L);
                new Throwable();
            }

            // The retry check sees the raw text, and true means wait one second and ask again. The
            // recursive call passes flags 16: the already-forced isRetry and extra values carry
            // over, the same check object is kept and caching is allowed. The loop therefore ends
            // only when that check returns false, for example through its own counter.
            if (retryCond != null && ((Boolean) retryCond.invoke(result))) {
                Lazy logger = NetworkUtils.sharedLogger;
                Closeables.hiddenString(55551107006464L);
                Thread.sleep(1000L);
                String retryResult = fetchWithRetry(client, params, isRetry, extra, retryCond, false, 16);
                return retryResult;
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // loadAllPages - static
    public static void loadAllPages(PortalClient client, LinkedHashMap params, PlaybackActionTask stopCheck,
                                    Callback consumer, int flags) {
        // Bit 4 removes the page limit; without it only the first page is ever read.
        int maxPages;
        if ((flags & 4) != 0) {
            maxPages = Integer.MAX_VALUE;
        } else {
            maxPages = 1;
        }
        // Bit 16 disables the stop check, so all allowed pages are read.
        PlaybackActionTask task = ((flags & 16) != 0) ? null : stopCheck;
        String[] table = UnitLabels.labels;

        // Pages are numbered from 1.
        int pageIndex = 1;
        while (true) {
            // A fresh RequestOptions with count 2 is created for each page, so every page's retry
            // filter starts from the same budget.
            RequestOptions options = new RequestOptions();
            options.count = 2;
            CountLimitFilter filter = new CountLimitFilter(options, 0);

            // The page number goes into a copy, so the caller's map is not changed between
            // iterations.
            LinkedHashMap pageParams = new LinkedHashMap(params);
            pageParams.put(Closeables.hiddenString(61701500174336L, table), String.valueOf(pageIndex));

            // Flags 6 make the request authenticated with the extra pair, while keeping the retry
            // filter.
            String responseStr = fetchWithRetry(client, pageParams, false, false, filter, false, 6);
            JSONObject parsed = StringUtils.parseJson(responseStr);
            JSONObject json = StringUtils.childObject(parsed, Closeables.hiddenString(61710090108928L, table));
            // A reply without the expected child object ends the whole load, even on the first
            // page.
            if (json == null) {
                return;
            }

            int total = json.optInt(Closeables.hiddenString(61722975010816L, table));
            int perPage = json.optInt(Closeables.hiddenString(61774514618368L, table), 10);
            // For example, total 45 and perPage 10 give ceil(4.5) = 5 pages. A reported perPage of
            // 0 makes the quotient infinite, cast to Integer.MAX_VALUE, or NaN when total is also
            // 0, cast to 0.
            int totalPages = (int) Math.ceil((double) total / perPage);
            // Clamps the page count to maxPages, which is 1 unless bit 4 was set.
            if (maxPages <= totalPages) {
                totalPages = maxPages;
            }

            Object dataObj = json.opt(Closeables.hiddenString(61838939127808L, table));
            // Data that is not an array is skipped, but paging still continues.
            if (dataObj instanceof JSONArray) {
                consumer.invoke(dataObj);
            }
            pageIndex++;
            // With one allowed page, pageIndex becomes 2 here and the loop ends after page 1.
            if (pageIndex > totalPages) {
                return;
            }
            // The stop check is polled only between pages, never before the first or after the
            // last.
            if (task != null && ((Boolean) task.invoke())) {
                return;
            }
        }
    }

    // loadPages - static
    /** loadPages for parameters given in any map; they are sent in the map's order. */
    /** loadPages under the name that the short-EPG loader calls. */
    public static void request(PortalClient client, Map params, Callback consumer,
                               int maxPages, boolean parallel, int flags) {
        loadPages(client, params, consumer, maxPages, parallel, flags);
    }

    public static void loadPages(PortalClient client, Map params, Callback consumer,
                                 int maxPages, boolean parallel, int flags) {
        // A LinkedHashMap is passed through without copying; the worker overload copies it before
        // adding anything.
        loadPages(client, params instanceof LinkedHashMap ? (LinkedHashMap) params : new LinkedHashMap(params), consumer, maxPages, parallel, flags);
    }

    public static void loadPages(PortalClient client, LinkedHashMap params, Callback consumer,
                                 int maxPages, boolean parallel, int flags) {
        // Bit 8 lifts the page limit and bit 16 forces sequential loading.
        int maxP = ((flags & 8) != 0) ? Integer.MAX_VALUE : maxPages;
        boolean par = ((flags & 16) != 0) ? false : parallel;
        String[] table = UnitLabels.labels;

        LinkedHashMap pageParams = new LinkedHashMap(params);
        // Only the first request carries this fixed extra pair; pages 2 onwards are fetched by
        // JsonValueFetcher from the original params.
        pageParams.put(Closeables.hiddenString(61907658604544L, table), Closeables.hiddenString(61916248539136L, table));

        // par is passed in fetchWithRetry's cacheEnabled position, so the same boolean also allows
        // caching for the first page. Flags 14 make the request authenticated with the extra pair
        // and no retry check.
        String responseStr = fetchWithRetry(client, pageParams, false, false, null, par, 14);
        JSONObject parsed = StringUtils.parseJson(responseStr);
        JSONObject json = StringUtils.childObject(parsed, Closeables.hiddenString(61924838473728L, table));
        if (json == null) {
            return;
        }

        // A missing or zero total means nothing is delivered, not even data present in the reply.
        int total = json.optInt(Closeables.hiddenString(61937723375616L, table), 0);
        if (total > 0) {
            // perPage defaults to 14 when the field is missing.
            int perPage = json.optInt(Closeables.hiddenString(61989262983168L, table), 14);
            Object data = json.opt(Closeables.hiddenString(62053687492608L, table));
            if (data != null) {
                if (data instanceof JSONArray) {
                    // Only an explicit Boolean.FALSE from the consumer stops loading; any other
                    // return value continues.
                    Object continued = consumer.invoke(data);
                    if (ObjectUtils.areEqual(continued, Boolean.FALSE)) {
                        return;
                    }
                }
                // For example, total 45 and perPage 14 give 3 full pages plus a remainder of 3, so
                // 4 pages; pages 2 to 4 are then fetched.
                if (total > perPage) {
                    int totalPages = total / perPage;
                    if (total % perPage > 0) {
                        totalPages++;
                    }
                    // maxP counts all pages including the first, so the range 2..limit covers what
                    // is left.
                    int limit = (totalPages <= maxP) ? totalPages : maxP;

                    LazyIterable pageRange = new LazyIterable(new IntProgression(2, limit, 1));
                    JsonValueFetcher fetcher = new JsonValueFetcher(client, params, par);

                    // Deliver the remaining pages in sorted order
                    SortComparator sorter = new SortComparator(0);
                    // All remaining pages are fetched, up to 4 at a time, and then sorted with
                    // SortComparator(0) before any is delivered. A FALSE from the consumer
                    // therefore stops delivery but not fetching.
                    List sorted = ListUtils.sortedWith(TaskScheduler.mapParallel(pageRange, fetcher, 4), sorter);

                    Iterator iter = sorted.iterator();
                    while (iter.hasNext()) {
                        Pair pair = (Pair) iter.next();
                        Object pairData = pair.second;
                        // Pages whose data part is not an array are skipped silently.
                        if (pairData instanceof JSONArray) {
                            Object callbackResult = consumer.invoke(pairData);
                            if (ObjectUtils.areEqual(callbackResult, Boolean.FALSE)) {
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    // authenticate
    public final boolean authenticate(boolean skipSetup) {
        // The token handshake comes first; if it fails, no other request is made and the method
        // returns false.
        boolean loginOk = tryLogin(0);
        String[] table = UnitLabels.labels;
        if (!loginOk) {
            statusMessage = Closeables.hiddenString(56684978372608L, table);
            return false;
        }

        // The status is set to the success text early and replaced if a later step fails.
        statusMessage = Closeables.hiddenString(56740812947456L, table);

        // deviceId chooses between an explicit login request and the device-profile request.
        String devId = deviceId;
        if (devId != null) {
            String server = serverId;
            // Null server and hardware ids fall back to fixed values so the parameter list is
            // always complete.
            if (server == null) {
                server = Closeables.hiddenString(57041460658176L, table);
            }
            String hwId = hardwareId;
            if (hwId == null) {
                hwId = Closeables.hiddenString(57093000265728L, table);
            }

            // Ordered parameters for the login request; devId and deviceSuffix go in unchanged.
            LinkedHashMap params = MapUtils.linkedMapOf(
                    new Pair<>(Closeables.hiddenString(56831007260672L, table), Closeables.hiddenString(56852482097152L, table)),
                    new Pair<>(Closeables.hiddenString(56869661966336L, table), Closeables.hiddenString(56899726737408L, table)),
                    new Pair<>(Closeables.hiddenString(56934086475776L, table), devId),
                    new Pair<>(Closeables.hiddenString(56959856279552L, table), deviceSuffix),
                    new Pair<>(Closeables.hiddenString(56998510985216L, table), server),
                    new Pair<>(Closeables.hiddenString(57045755625472L, table), hwId)
            );

            // Flags 30 send the token from tryLogin as a Bearer header, add the extra pair, allow
            // caching and skip retries.
            String loginResp = fetchWithRetry(this, params, false, false, null, false, 30);

            // Success is decided by a plain substring test on the raw reply, not by parsing it.
            boolean loginAccepted = StringChecks.contains(loginResp, Closeables.hiddenString(57097295233024L, table), false);

            if (!loginAccepted) {
                JSONObject parsed = StringUtils.parseJson(loginResp);
                JSONObject jsonJs = StringUtils.childObject(parsed, Closeables.hiddenString(57140244905984L, table));

                // On rejection the status text joins two fields of the reply's child object with a
                // space, using fixed defaults when a field is missing.
                String firstPart = jsonJs != null
                        ? jsonJs.optString(Closeables.hiddenString(57153129807872L, table),
                        Closeables.hiddenString(57196079480832L, table)) : null;
                String secondPart = jsonJs != null
                        ? jsonJs.optString(Closeables.hiddenString(57200374448128L, table),
                        Closeables.hiddenString(57217554317312L, table)) : null;

                statusMessage = Concat.concat(firstPart, " ", secondPart);
                return false;
            }

            // In the login branch ActionTask(7) is scheduled as well as the three tasks below, so
            // four tasks are queued when skipSetup is false.
            if (!skipSetup) {
                NetworkUtils.scheduleDefault(new ActionTask(7, this));
            }
        } else {
            // fetchDeviceInfo returns an empty object on any failure, so the has() test below
            // fails and the message is built from the defaults.
            JSONObject deviceResp = fetchDeviceInfo();

            if (!deviceResp.has(Closeables.hiddenString(56745107914752L, table))) {
                String firstPart = deviceResp.optString(Closeables.hiddenString(56762287783936L, table),
                        Closeables.hiddenString(56805237456896L, table));
                String secondPart = deviceResp.optString(Closeables.hiddenString(56809532424192L, table),
                        Closeables.hiddenString(56826712293376L, table));
                statusMessage = Concat.concat(firstPart, " ", secondPart);
                return false;
            }

            // Expiry is read from the same profile reply, and only in this branch.
            parseExpiry(deviceResp);
        }

        // skipSetup lets a caller re-authenticate without queuing the background tasks again.
        if (!skipSetup) {
            TaskScheduler scheduler = TaskScheduler.INSTANCE;
            TaskScheduler.scheduleDefault(scheduler, new TaskRunner(7, this));
            TaskScheduler.scheduleDefault(scheduler, new app.tasks2.TaskDispatcher(6, this));
            TaskScheduler.scheduleDefault(scheduler, new OverlayActionTask(7, this));
        }
        return true;
    }

    // sendRequest
    public final void sendRequest(LinkedHashMap<String, String> params, boolean authenticated, boolean loadExtra,
                                  boolean cacheAllowed, Callback<? super Reader, Unit> callback) {
        // The URL is baseUrl and the path joined with no separator added.
        String base = baseUrl;
        String[] table = UnitLabels.labels;
        String path = apiPath;
        if (path == null) {
            path = Closeables.hiddenString(55585466744832L, table);
        }
        String fullPath = base + path;
        UrlBuilder urlBuilder = UrlBuilder.Factory.build(6, fullPath, null);

        // Parameters are appended in the map's iteration order, which is why callers pass a
        // LinkedHashMap.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            urlBuilder.appendParam(entry.getKey(), entry.getValue());
        }

        // loadExtra appends one fixed pair after all the caller's parameters.
        if (loadExtra) {
            urlBuilder.appendParam(Closeables.hiddenString(55654186221568L, table),
                    Closeables.hiddenString(55714315763712L, table));
        }

        // The same URL is used for cookie-domain matching and for the repeat handler below.
        String finalUrl = urlBuilder.builder.toString();

        // Values joined into the cookie header
        HashMap cookieValues = new HashMap(CapacityUtils.mapCapacity(3));
        MapUtils.putAll(cookieValues, new Pair[]{
                new Pair<>(Closeables.hiddenString(55740085567488L, table), getDeviceKey()),
                new Pair<>(Closeables.hiddenString(55757265436672L, table), language),
                new Pair<>(Closeables.hiddenString(55795920142336L, table), Closeables.hiddenString(55834574848000L, table))
        });

        // Stored cookies are put after the fixed ones, so a stored cookie with the same name
        // replaces its fixed value.
        Iterator<LockedCache<String, HttpCookie>.CacheEntry> cookieIter = cookieStore.entries().iterator();
        while (cookieIter.hasNext()) {
            HttpCookie cookie = (HttpCookie) cookieIter.next().value;
            if (cookie.hasExpired()) continue;

            String domain = cookie.getDomain();
            // A null domain matches every URL; otherwise the domain only has to appear somewhere
            // in the URL text.
            if (domain != null && !StringChecks.contains(finalUrl, domain, false)) {
                continue;
            }
            cookieValues.put(cookie.getName(), cookie.getValue());
        }

        LockedCache<String, String> attributes = settings.attributes;

        // A blank attribute counts as unset and falls back to the fixed default.
        String primaryHeader = StringUtils.nullIfBlank(attributes.get(Closeables.hiddenString(55963423866880L, table)));
        if (primaryHeader == null) {
            primaryHeader = Closeables.hiddenString(88502096101376L, table);
        }

        // Model order: the playlist attribute, then the constructor's stbModel, then a fixed name.
        String stbModel = StringUtils.nullIfBlank(attributes.get(Closeables.hiddenString(56032143343616L, table)));
        if (stbModel == null) {
            stbModel = (String) deviceInfo.target;
            if (stbModel == null) {
                stbModel = Closeables.hiddenString(89322434854912L, table);
            }
        }
        // Produces "Model: X; Link: WiFi" with X the resolved model.
        String modelHeader = android.support.v4.media.a_2.j("Model: ", stbModel, "; Link: WiFi");

        String pageUrl = StringUtils.nullIfBlank(attributes.get(Closeables.hiddenString(56109452754944L, table)));
        if (pageUrl == null) {
            // Defaults to baseUrl followed by "c/".
            pageUrl = m5_2.i(baseUrl, "c/");
        }

        // Each cookie becomes name=value; HashMap order, so the order of cookies in the header is
        // not fixed.
        ArrayList cookies = new ArrayList(cookieValues.size());
        for (Map.Entry mapEntry : (Set<Map.Entry>) cookieValues.entrySet()) {
            Object ckey = mapEntry.getKey();
            Object cval = mapEntry.getValue();
            cookies.add(ckey + "=" + cval);
        }
        String cookieHeader = ListUtils.joinToString(cookies, Closeables.hiddenString(56156697395200L, table),
                null, null, null, 62);

        HashMap finalHeaders = new HashMap(CapacityUtils.mapCapacity(5));
        MapUtils.putAll(finalHeaders, new Pair[]{
                new Pair<>(Closeables.hiddenString(55916179226624L, table), primaryHeader),
                new Pair<>(Closeables.hiddenString(55976308768768L, table), modelHeader),
                new Pair<>(Closeables.hiddenString(56075093016576L, table), pageUrl),
                new Pair<>(Closeables.hiddenString(56126632624128L, table), cookieHeader),
                new Pair<>(Closeables.hiddenString(56169582297088L, table), Closeables.hiddenString(56199647068160L, table))
        });

        // The token is joined as a string, so a null authToken produces the literal text null
        // after Bearer.
        if (authenticated) {
            finalHeaders.put(Closeables.hiddenString(56216826937344L, table), "Bearer " + authToken);
        }

        // Extra headers configured on the playlist entry
        Lazy logHolder = JsonReaders.SUCCESS_LOG_HOLDER;
        // Extra headers come from a single playlist attribute parsed as a string map.
        Map extraHeaders = JsonReaders.parseStringMapSafe(attributes.get(Closeables.hiddenString(56276956479488L, table)));

        // These headers are added last, so they replace built-in headers of the same name. Blank
        // values are ignored, so this cannot remove a header.
        for (Map.Entry extraEntry : (Set<Map.Entry>) extraHeaders.entrySet()) {
            String exKey = (String) extraEntry.getKey();
            String exVal = (String) extraEntry.getValue();
            if (StringUtils.nullIfBlank(exVal) != null) {
                finalHeaders.put(exKey, exVal);
            }
        }

        // BaseUrlReplacer receives every argument of this call, so it can issue the same request
        // again; the body reader reaches callback through StreamConsumer.
        HttpFetcher.fetchInto(finalUrl, finalHeaders, cacheAllowed, null, new ResponseHeaderHandler(1, this),
                new BaseUrlReplacer(finalUrl, params, this, authenticated, loadExtra, cacheAllowed, callback),
                new StreamConsumer(callback, 0), 8);
    }

    // fetchStreamUrl
    public final String fetchStreamUrl(String url) {
        String[] table = UnitLabels.labels;
        // A fresh budget of 2 for the retry check, created on each call.
        RequestOptions options = new RequestOptions();
        options.count = 2;

        // The given url is sent as a parameter value after two fixed pairs.
        LinkedHashMap params = MapUtils.linkedMapOf(
                new Pair<>(Closeables.hiddenString(59511066853376L, table), Closeables.hiddenString(59532541689856L, table)),
                new Pair<>(Closeables.hiddenString(59549721559040L, table), Closeables.hiddenString(59579786330112L, table)),
                new Pair<>(Closeables.hiddenString(59631325937664L, table), url)
        );

        app.tasks2.Callback dec = new app.tasks2.Callback(3, options);

        // Flags 22 give an authenticated request with the extra pair, caching allowed and the
        // retry check kept. The raw reply is returned unparsed.
        String result = fetchWithRetry(this, params, false, false, dec, false, 22);
        return result;
    }

    // fetchMediaInfo
    public final String fetchMediaInfo(String videoUrl, VodNode node) {
        String[] table = UnitLabels.labels;
        RequestOptions options = new RequestOptions();
        options.count = 2;

        // A positive node number is sent as text; zero or negative falls back to a fixed value.
        int count = node.info.number;
        String countStr;
        if (count > 0) {
            countStr = String.valueOf(count);
        } else {
            countStr = Closeables.hiddenString(59850369269760L, table);
        }

        LinkedHashMap params = MapUtils.linkedMapOf(
                new Pair<>(Closeables.hiddenString(59682865545216L, table), Closeables.hiddenString(59704340381696L, table)),
                new Pair<>(Closeables.hiddenString(59721520250880L, table), Closeables.hiddenString(59751585021952L, table)),
                new Pair<>(Closeables.hiddenString(59803124629504L, table), videoUrl),
                new Pair<>(Closeables.hiddenString(59820304498688L, table), countStr),
                new Pair<>(Closeables.hiddenString(59854664237056L, table), Closeables.hiddenString(59919088746496L, table)),
                new Pair<>(Closeables.hiddenString(59923383713792L, table), Closeables.hiddenString(59970628354048L, table)),
                new Pair<>(Closeables.hiddenString(59979218288640L, table), Closeables.hiddenString(60017872994304L, table)),
                new Pair<>(Closeables.hiddenString(60026462928896L, table), Closeables.hiddenString(60112362274816L, table))
        );

        // The decrementing filter shares the count-2 options, which bounds how often
        // fetchWithRetry repeats.
        CountDecrementFilter decFilter = new CountDecrementFilter(options, 0);

        String result = fetchWithRetry(this, params, false, false, decFilter, false, 22);
        return result;
    }

    // fetchGroups
    public final List<VodNode> fetchGroups(String type, VodNode parent) {
        try {
            String[] table = UnitLabels.labels;
            // The reply comes from fetchRaw with type as its value; a blank reply yields the
            // shared empty list.
            String responseStr = StringUtils.nullIfBlank(fetchRaw(type));
            if (responseStr == null) {
                return EmptyLists.INSTANCE;
            }

            JSONObject json = StringUtils.parseJson(responseStr);
            if (json == null) {
                return EmptyLists.INSTANCE;
            }

            // A missing or empty array also yields the shared empty list.
            JSONArray jsArray = json.optJSONArray(Closeables.hiddenString(62491774156800L, table));
            if (jsArray == null || jsArray.length() <= 0) {
                return EmptyLists.INSTANCE;
            }

            ArrayList<VodNode> list = new ArrayList<>();
            int len = jsArray.length();
            for (int i = 0; i < len; i++) {
                // An element that is not an object throws JSONException, which is rethrown
                // unchanged below.
                JSONObject obj = jsArray.getJSONObject(i);
                String id = obj.optString(Closeables.hiddenString(62504659058688L, table),
                        Closeables.hiddenString(62517543960576L, table));
                // An id equal to the fixed sentinel counts as missing, and the entry is skipped;
                // names are handled the same way.
                if (ObjectUtils.areEqual(id, Closeables.hiddenString(62526133895168L, table))) {
                    id = null;
                }
                if (id == null) continue;

                String name = obj.optString(Closeables.hiddenString(62534723829760L, table),
                        Closeables.hiddenString(62560493633536L, table));
                if (ObjectUtils.areEqual(name, Closeables.hiddenString(62569083568128L, table))) {
                    name = null;
                }
                if (name == null) continue;

                // Unlike fetchCategories, these nodes are linked to the given parent.
                VodNode node = new VodNode(parent, GroupType.DeferredGroup);
                node.setName(name);
                // Adult only when the flag is exactly 1; a missing flag reads as 0.
                boolean isAdult = (obj.optInt(Closeables.hiddenString(62577673502720L, table)) == 1);
                node.adult = isAdult;

                // Cached path: "type:id:*"
                node.cachedPath = m5_2.j(type, ":", id, ":*");
                // Tags the node with the id of this client's playlist entry.
                node.position = settings.id;

                list.add(node);
            }
            return list;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // fetchDeviceInfo
    public final JSONObject fetchDeviceInfo() {
        String key = getDeviceKey();
        Locale locale = Locale.ROOT;
        // Locale.ROOT keeps the upper-casing independent of the device locale.
        String keyUpper = key.toUpperCase(locale);
        String[] table = UnitLabels.labels;

        String serial = serialNumber;
        if (serial == null) {
            // Serial derived from the hashed device key
            String upper = AppHelper.md5Hex(keyUpper).toUpperCase(locale);
            // Takes the first 13 of the 32 hex digits of the MD5 of the upper-cased key.
            serial = CharUtils.take(13, upper);
        }

        // A new random value is hashed on every call; it is used only inside the device JSON.
        String randHash = AppHelper.md5Hex(String.valueOf(Random.Default.nextInt()));

        // Two fixed pairs; when extendedInfo is false, nothing else is sent.
        LinkedHashMap params = MapUtils.linkedMapOf(
                new Pair<>(Closeables.hiddenString(57367878172672L, table), Closeables.hiddenString(57389353009152L, table)),
                new Pair<>(Closeables.hiddenString(57406532878336L, table), Closeables.hiddenString(57436597649408L, table))
        );

        if (extendedInfo) {
            LockedCache<String, String> attributes = settings.attributes;

            // Order: the playlist attribute, then a fixed prefix plus the part of the model name
            // after a fixed separator, then a fixed default.
            String imageDescription = StringUtils.nullIfBlank(attributes.get(Closeables.hiddenString(57526791962624L, table)));
            if (imageDescription == null) {
                String modelName = (String) deviceInfo.target;
                if (modelName != null) {
                    imageDescription = Concat.join("0.2.18-r14-pub-",
                            StringChecks.substringAfter(modelName, Closeables.hiddenString(89013197209600L, table)));
                } else {
                    imageDescription = Closeables.hiddenString(89030377078784L, table);
                }
            }

            String imageDate = StringUtils.nullIfBlank(attributes.get(Closeables.hiddenString(57604101373952L, table)));
            if (imageDate == null) {
                imageDate = Closeables.hiddenString(89111981457408L, table);
            }

            String portalVersion = StringUtils.nullIfBlank(attributes.get(Closeables.hiddenString(57651346014208L, table)));
            if (portalVersion == null) {
                portalVersion = Closeables.hiddenString(89236535508992L, table);
            }

            String stbModel = (String) deviceInfo.target;

            // Builds one text of the form "ImageDescription: …; ImageDate: …; PORTAL version: …;
            // API Version: JS API version: …; STB API version: …; Player Engine version: …".
            String versionInfo = n5_2.k(android.support.v4.media.a_2.m("ImageDescription: ", imageDescription,
                    "; ImageDate: ", imageDate, "; PORTAL version: ").append(portalVersion)
                    .append("; API Version: JS API version: ").append(Closeables.hiddenString(89262305312768L, table))
                    .append("; STB API version: "), Closeables.hiddenString(89279485181952L, table),
                    "; Player Engine version: ", Closeables.hiddenString(89296665051136L, table));

            // Same order as the model header in sendRequest: attribute, then stbModel, then a
            // fixed name.
            String modelValue = StringUtils.nullIfBlank(attributes.get(Closeables.hiddenString(57823144706048L, table)));
            if (modelValue == null) {
                if (stbModel != null) {
                    modelValue = stbModel;
                } else {
                    modelValue = Closeables.hiddenString(89322434854912L, table);
                }
            }

            String overrideValue = StringUtils.nullIfBlank(attributes.get(Closeables.hiddenString(57926223921152L, table)));
            if (overrideValue == null) {
                overrideValue = Closeables.hiddenString(89352499625984L, table);
            }

            String server = serverId;
            if (server == null) {
                server = Closeables.hiddenString(58098022612992L, table);
            }
            String hwId = hardwareId;
            if (hwId == null) {
                hwId = Closeables.hiddenString(58149562220544L, table);
            }
            String devKey = deviceKey;
            if (devKey == null) {
                devKey = Closeables.hiddenString(58196806860800L, table);
            }

            String extraValue = StringUtils.nullIfBlank(attributes.get(Closeables.hiddenString(58329950846976L, table)));
            if (extraValue == null) {
                extraValue = Closeables.hiddenString(89369679495168L, table);
            }

            // Defaults to the MD5 of the upper-cased device key.
            String hashedValue = StringUtils.nullIfBlank(attributes.get(Closeables.hiddenString(58583353917440L, table)));
            if (hashedValue == null) {
                hashedValue = AppHelper.md5Hex(keyUpper);
            }

            Lazy timeLogger = NetworkUtils.sharedLogger;
            // NetworkUtils.lastErrorTime is added to the local clock here and in parseExpiry, then
            // the sum is cut to whole seconds; for example, 12,345,678 ms gives "12345".
            String timestamp = String.valueOf((int) ((System.currentTimeMillis() + NetworkUtils.lastErrorTime) / 1000));

            String metricsModel = StringUtils.nullIfBlank(attributes.get(Closeables.hiddenString(58776627445760L, table)));
            if (metricsModel == null) {
                if (stbModel != null) {
                    metricsModel = stbModel;
                } else {
                    metricsModel = Closeables.hiddenString(89322434854912L, table);
                }
            }

            // Hand-built JSON with mac as the upper-cased key, sn, model, type STB, an empty uid
            // and the random hash.
            String deviceJson = android.support.v4.media.a_2.m("{\"mac\":\"", keyUpper, "\",\"sn\":\"", serial,
                    "\",\"model\":\"").append(metricsModel)
                    .append("\",\"type\":\"STB\",\"uid\":\"\",\"random\":\"").append(randHash).append("\"}")
                    .toString();

            // Appended after the two base pairs, so the whole list keeps its insertion order in
            // the URL.
            params.putAll(MapUtils.linkedMapOf(new Pair[]{
                    new Pair<>(Closeables.hiddenString(57488137256960L, table), Closeables.hiddenString(57501022158848L, table)),
                    new Pair<>(Closeables.hiddenString(57509612093440L, table), versionInfo),
                    new Pair<>(Closeables.hiddenString(57720065490944L, table), Closeables.hiddenString(57763015163904L, table)),
                    new Pair<>(Closeables.hiddenString(57771605098496L, table), serial),
                    new Pair<>(Closeables.hiddenString(57784490000384L, table), modelValue),
                    new Pair<>(Closeables.hiddenString(57866094379008L, table), overrideValue),
                    new Pair<>(Closeables.hiddenString(57990648430592L, table), Closeables.hiddenString(58033598103552L, table)),
                    new Pair<>(Closeables.hiddenString(58055072940032L, table), server),
                    new Pair<>(Closeables.hiddenString(58102317580288L, table), hwId),
                    new Pair<>(Closeables.hiddenString(58153857187840L, table), devKey),
                    new Pair<>(Closeables.hiddenString(58201101828096L, table), Closeables.hiddenString(58274116272128L, table)),
                    new Pair<>(Closeables.hiddenString(58282706206720L, table), extraValue),
                    new Pair<>(Closeables.hiddenString(58381490454528L, table), Closeables.hiddenString(58450209931264L, table)),
                    new Pair<>(Closeables.hiddenString(58458799865856L, table), Closeables.hiddenString(58510339473408L, table)),
                    new Pair<>(Closeables.hiddenString(58527519342592L, table), hashedValue),
                    new Pair<>(Closeables.hiddenString(58639188492288L, table), timestamp),
                    new Pair<>(Closeables.hiddenString(58682138165248L, table), Closeables.hiddenString(89412629168128L, table)),
                    new Pair<>(Closeables.hiddenString(58742267707392L, table), deviceJson)
            }));
        }

        // Flags 30: authenticated, with the extra pair, caching allowed and no retry check.
        String jsonStr = fetchWithRetry(this, params, false, false, null, false, 30);
        JSONObject parsed = StringUtils.parseJson(jsonStr);
        // Never returns null: a failed or unexpected reply gives an empty object, which
        // authenticate depends on.
        JSONObject obj = StringUtils.childObject(parsed, Closeables.hiddenString(58819577118720L, table));
        JSONObject result;
        if (obj == null) {
            result = new JSONObject();
        } else {
            result = obj;
        }
        return result;
    }

    // fetchCount
    public final int fetchCount(String list, String category, String search) {
        String[] table = UnitLabels.labels;

        // The search text is sent first; a null value is passed to the URL builder like any other.
        LinkedHashMap params = MapUtils.linkedMapOf(
                new Pair<>(Closeables.hiddenString(62161061675008L, table), search),
                new Pair<>(Closeables.hiddenString(62182536511488L, table), Closeables.hiddenString(62212601282560L, table)),
                new Pair<>(Closeables.hiddenString(62285615726592L, table), list),
                new Pair<>(Closeables.hiddenString(62324270432256L, table), category),
                new Pair<>(Closeables.hiddenString(62350040236032L, table), Closeables.hiddenString(62358630170624L, table))
        );

        // Flags 14: authenticated with the extra pair, no retry check, and no caching since
        // cacheEnabled is false.
        String rawStr = fetchWithRetry(this, params, false, false, null, false, 14);
        JSONObject parsed = StringUtils.parseJson(rawStr);
        JSONObject obj = StringUtils.childObject(parsed, Closeables.hiddenString(62367220105216L, table));
        if (obj == null) {
            return 0;
        }
        // optInt gives 0 when the field is missing or not numeric, just as a missing object does.
        int total = obj.optInt(Closeables.hiddenString(62380105007104L, table));
        return total;
    }

    // fetchString
    public final String fetchString(String listType, String provider, String categoryId) {
        String[] table = UnitLabels.labels;

        LinkedHashMap params = MapUtils.linkedMapOf(
                new Pair<>(Closeables.hiddenString(60155311947776L, table), Closeables.hiddenString(60176786784256L, table)),
                new Pair<>(Closeables.hiddenString(60193966653440L, table), Closeables.hiddenString(60224031424512L, table)),
                new Pair<>(Closeables.hiddenString(60297045868544L, table), listType)
        );

        // Optional pairs are appended only when non-null, after the three fixed ones.
        if (provider != null) {
            params.put(Closeables.hiddenString(60335700574208L, table), provider);
        }
        if (categoryId != null) {
            params.put(Closeables.hiddenString(60378650247168L, table), categoryId);
        }

        // Returns the raw reply unparsed; flags 30 mean there are no retries.
        return fetchWithRetry(this, params, false, false, null, false, 30);
    }

    // fetchRaw
    public final String fetchRaw(String url) {
        String[] table = UnitLabels.labels;

        RequestOptions options = new RequestOptions();
        options.count = 2;

        // The url argument is sent as a parameter value, not fetched directly; fetchGroups and
        // fetchCategories both read through here.
        LinkedHashMap params = MapUtils.linkedMapOf(
                new Pair<>(Closeables.hiddenString(61521111547904L, table), url),
                new Pair<>(Closeables.hiddenString(61542586384384L, table), Closeables.hiddenString(61572651155456L, table))
        );

        // Budget 2 again, with mode 1 where fetchMediaInfo uses 0.
        CountDecrementFilter decFilter = new CountDecrementFilter(options, 1);

        String result = fetchWithRetry(this, params, false, false, decFilter, false, 22);
        return result;
    }

    // fetchCategories

    public final ArrayList<VodNode> fetchCategories(String url) throws JSONException {
        String[] table = UnitLabels.labels;

        ArrayList<VodNode> list = new ArrayList<>();
        // Every early exit returns the same new, empty, mutable list.
        String responseStr = StringUtils.nullIfBlank(fetchRaw(url));
        if (responseStr == null) {
            return list;
        }

        JSONObject json = StringUtils.parseJson(responseStr);
        if (json == null) {
            return list;
        }

        JSONArray jsArray = json.optJSONArray(Closeables.hiddenString(62637803044864L, table));
        if (jsArray == null || jsArray.length() == 0) {
            return list;
        }

        // A synthetic "recently added" node always comes first when the array is non-empty.
        VodNode rootNode = new VodNode(null, GroupType.DeferredGroup);
        rootNode.firstIndex = 1;

        BaseApplication app = BaseApplication.instance;
        String recentlyAdded = BaseApplication.AppAccess.get().getString(R.string.category_recently_added);
        rootNode.setName(recentlyAdded);

        // For example, url "vod" gives the cached path "vod:__new__:__new__".
        rootNode.cachedPath = url.concat(":__new__:__new__");
        list.add(rootNode);

        int arrayLen = jsArray.length();
        for (int i = 0; i < arrayLen; i++) {
            JSONObject catObj = jsArray.getJSONObject(i);
            String catId = catObj.optString(Closeables.hiddenString(62719407423488L, table),
                    Closeables.hiddenString(62732292325376L, table));

            // A sentinel-id first element is dropped only when other categories follow, so a lone
            // one still becomes a node.
            if (ObjectUtils.areEqual(catId, Closeables.hiddenString(62740882259968L, table)) && i == 0
                    && jsArray.length() > 1) {
                continue;
            }

            // Category nodes have no parent, unlike the nodes from fetchGroups.
            VodNode catNode = new VodNode(null, GroupType.DeferredGroup);

            String catName = catObj.optString(Closeables.hiddenString(62749472194560L, table),
                    Closeables.hiddenString(62775241998336L, table));
            // A special name is replaced by the localized "unsorted" label and marked with
            // firstIndex 2.
            if (ObjectUtils.areEqual(catName, Closeables.hiddenString(62783831932928L, table))) {
                catNode.firstIndex = 2;
                BaseApplication app2 = BaseApplication.instance;
                catName = BaseApplication.AppAccess.get().getString(R.string.category_by_unsorted);
            }

            catNode.setName(catName);

            boolean isAdult = (catObj.optInt(Closeables.hiddenString(62861141344256L, table)) == 1);
            catNode.adult = isAdult;

            // For example, url "vod", id "7" and extra field "x" give "vod:7:x:__tl__"; a missing
            // field gives an empty middle part.
            String cachePathCat = url + ":" + catId + ":"
                    + catObj.optString(Closeables.hiddenString(62899796049920L, table)) + ":__tl__";
            catNode.cachedPath = cachePathCat;
            list.add(catNode);
        }

        // Drop the nodes flagged by the parallel check
        LazyIterable nodeList = new LazyIterable(list);
        // Each node, the synthetic one included, is checked through ActionDispatcher2, up to 8 at
        // a time.
        ActionDispatcher2 dispatcher = new ActionDispatcher2(this, 3, url);
        CopyOnWriteArrayList<Pair> results = (CopyOnWriteArrayList<Pair>) TaskScheduler.mapParallel(nodeList, dispatcher, 8);

        for (Pair resultPair : results) {
            VodNode node = (VodNode) resultPair.first;
            // Each result pairs a node with a Boolean; true removes that node from the returned
            // list.
            if ((Boolean) resultPair.second) {
                list.remove(node);
            }
        }
        return list;
    }

    // tryLogin
    public final boolean tryLogin(int retryCount) {
        // Attempts are numbered 0 to 3; each base-URL rewrite uses one of them.
        if (retryCount >= 4) {
            return false;
        }
        String[] table = UnitLabels.labels;

        Pair firstPair = new Pair<>(Closeables.hiddenString(56298431315968L, table), Closeables.hiddenString(56319906152448L, table));
        Pair secondPair = new Pair<>(Closeables.hiddenString(56337086021632L, table), Closeables.hiddenString(56367150792704L, table));
        String tokenKey = Closeables.hiddenString(56410100465664L, table);

        // The previous token is resent only while statusMessage is blank; otherwise a fixed value
        // is sent.
        String previousToken = StringChecks.isBlank(statusMessage) ? authToken : null;
        String tokenValue = previousToken == null ? Closeables.hiddenString(56435870269440L, table) : previousToken;

        // Flags 28: not authenticated, with the extra pair, caching allowed and no retry check.
        String rawStr = fetchWithRetry(this, MapUtils.linkedMapOf(firstPair, secondPair, new Pair<>(tokenKey, tokenValue)),
                false, false, null, false, 28);
        // Cleared before the reply is checked, so a failed attempt leaves no token behind.
        authToken = null;

        // Success is a substring test on the raw text. A blank or missing token in the reply still
        // counts as success and stores a fixed fallback.
        if (StringChecks.contains(rawStr, Closeables.hiddenString(56440165236736L, table), false)) {
            JSONObject parsed = StringUtils.parseJson(rawStr);
            JSONObject jsObj = null;
            if (parsed != null) {
                jsObj = parsed.optJSONObject(Closeables.hiddenString(56465935040512L, table));
            }

            String extracted = StringUtils.nullIfBlank(
                    jsObj != null ? jsObj.optString(Closeables.hiddenString(56478819942400L, table)) : null);
            if (extracted != null) {
                authToken = extracted;
            } else {
                authToken = Closeables.hiddenString(56504589746176L, table);
            }
            return true;
        }

        // Retry with a rewritten and resolved base URL
        if (StringChecks.contains(baseUrl, Closeables.hiddenString(56508884713472L, table), false)) {
            HttpFetcher fetcherRef = HttpFetcher.INSTANCE;
            String resolved = HttpFetcher.resolveRedirects(0, StringChecks.replace(baseUrl,
                    Closeables.hiddenString(56577604190208L, table), Closeables.hiddenString(56646323666944L, table), false));
            Lazy logger = NetworkUtils.sharedLogger;
            Closeables.hiddenString(56650618634240L);
            baseUrl = ObjectUtils.checkString(resolved);
            // Recurses with the updated baseUrl, so the next attempt also reads the new value.
            return tryLogin(retryCount + 1);
        }

        return false;
    }

    /** Applies the account object that the post-login query answers: its expiry dates. */
    public final void applyJson(JSONObject json) {
        parseExpiry(json);
    }

    // parseExpiry
    public final void parseExpiry(JSONObject json) {
        Lazy errorTimeObj = NetworkUtils.sharedLogger;
        // The cut-off is now plus the clock offset minus 7 days; dates at or before it never
        // update expiryTime. Later fields overwrite earlier ones, so the last qualifying value
        // wins.
        long minValid = System.currentTimeMillis() + NetworkUtils.lastErrorTime - StringUtils.daysToMillis(7);
        String[] table = UnitLabels.labels;

        // Field name -> date pattern
        Map dateFields = MapUtils.mapOf(new Pair[]{
                new Pair<>(Closeables.hiddenString(58832462020608L, table), Closeables.hiddenString(58871116726272L, table)),
                new Pair<>(Closeables.hiddenString(58918361366528L, table), Closeables.hiddenString(58944131170304L, table))
        });

        Iterator fieldIter = dateFields.entrySet().iterator();
        while (fieldIter.hasNext()) {
            Map.Entry field = (Map.Entry) fieldIter.next();
            String jsonKey = (String) field.getKey();
            String dateFormat = (String) field.getValue();

            String trimmed = StringUtils.nullIfBlank(json.optString(jsonKey));
            if (trimmed == null) continue;

            // Values beginning with a fixed prefix, or shorter than 8 characters, are ignored.
            if (StringChecks.startsWith(trimmed, Closeables.hiddenString(59004260712448L, table), false)
                    || trimmed.length() < 8) {
                trimmed = null;
            }
            if (trimmed == null) continue;

            try {
                // Values ending with a fixed suffix are read as a day count: the text is cut at
                // its last space and then at '('. If digits alone remain, for example "30", expiry
                // becomes now plus 30 days.
                if (StringChecks.endsWith(trimmed, Closeables.hiddenString(59017145614336L, table), false)) {
                    String cleaned = StringChecks.substringBeforeLast(' ', trimmed, trimmed);
                    String stripped = StringChecks.substringBefore('(', cleaned,
                            Closeables.hiddenString(59047210385408L, table));

                    if (stripped.length() > 0 && MiscUtils.isDigitsOnly(stripped)) {
                        int dayVal = 0;
                        Integer days = NumberParser.toIntOrNull(10, stripped);
                        if (days != null) {
                            dayVal = days;
                        }

                        Calendar cal = Calendar.getInstance();
                        cal.add(Calendar.DAY_OF_MONTH, dayVal);
                        Date calTime = cal.getTime();
                        long futureTime = calTime.getTime();
                        if (futureTime > minValid) {
                            expiryTime = (int) (futureTime / 1000);
                        }
                        // A day count skips the pattern parse; text that is not all digits falls
                        // through to it.
                        continue;
                    }
                }

                if (!trimmed.equals(Closeables.hiddenString(59051505352704L, table))) {
                    // Locale.ROOT keeps month and day names independent of the device locale.
                    SimpleDateFormat fmt = new SimpleDateFormat(dateFormat, Locale.ROOT);
                    Date parsed = fmt.parse(trimmed);
                    if (parsed != null) {
                        long parsedTime = parsed.getTime();
                        if (parsedTime > minValid) {
                            expiryTime = (int) (parsedTime / 1000);
                        }
                    }
                }
            } catch (Exception e) {
                Lazy errLog = NetworkUtils.sharedLogger;
                Closeables.hiddenString(59072980189184L);
            }
        }

        // Fields parsed with the shared date format
        Iterator dateIter = ListUtils.of(new String[]{Closeables.hiddenString(59107339927552L, table),
                Closeables.hiddenString(59154584567808L, table), Closeables.hiddenString(59240483913728L, table)}).iterator();
        while (dateIter.hasNext()) {
            String dateKey = (String) dateIter.next();
            String trimmed = StringUtils.nullIfBlank(json.optString(dateKey));
            if (trimmed == null) continue;

            if (StringChecks.startsWith(trimmed, Closeables.hiddenString(59326383259648L, table), false)) {
                trimmed = null;
            }
            if (trimmed == null) continue;

            DateFormat df = (DateFormat) TimeFormats.isoDateFormat.get();
            Long parsedTime;

            // JSON null reaches optString as the text "null" and is skipped rather than parsed.
            if (!"null".equals(trimmed)) {
                try {
                    parsedTime = df.parse(trimmed).getTime();
                } catch (ParseException e) {
                    Lazy errLog = NetworkUtils.sharedLogger;
                    parsedTime = null;
                }
            } else {
                parsedTime = null;
            }

            if (parsedTime != null) {
                long parsedMs = parsedTime;
                if (parsedMs > minValid) {
                    // The same cut-off and last-one-wins rule apply as for the first group.
                    expiryTime = (int) (parsedMs / 1000);
                }
            }
        }
    }

    // getDeviceKey
    public final String getDeviceKey() {
        // Order: model as given, then a hash of deviceId plus deviceSuffix, then the lazy
        // fallback.
        String devKey = model;
        if (devKey != null) {
            return devKey;
        }

        if (deviceId != null) {
            // MD5(deviceId + deviceSuffix)
            StringBuilder sb = new StringBuilder();
            sb.append(deviceId);
            // A null suffix is appended as the text "null"; for example, deviceId "abc" and suffix
            // "1" hash "abc1".
            sb.append(deviceSuffix);
            String combined = sb.toString();
            return AppHelper.md5Hex(combined);
        }
        return (String) lazyString.getValue();
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The type parameter is inferred as RuntimeException at call sites, so checked exceptions
        // pass through without being declared. The same object is thrown, and the method never
        // returns normally.
        throw (T) thrown;
    }

    /** JsonToken ordinals to the cases of the string-map reader: 1 a string, 2 a number. */
    public static final class JsonTokenSwitchMap {
        public static final int[] $SwitchMap$android$util$JsonToken;

        static {
            // Sized to every token kind, so any ordinal can be looked up; kinds that are not
            // listed stay 0 and match no case.
            int[] map = new int[JsonToken.values().length];
            map[JsonToken.STRING.ordinal()] = 1;
            map[JsonToken.NUMBER.ordinal()] = 2;
            $SwitchMap$android$util$JsonToken = map;
        }
    }
}
