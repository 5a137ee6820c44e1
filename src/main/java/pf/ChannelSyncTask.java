/*
 * Synchronises channel lists from the enabled playlist sources into TaskScheduler.repository. Each
 * run either refreshes a single source whose interval has elapsed, by scheduling a
 * SourceRefreshTask, or performs a full sync. A full sync can first preload cached channels, then
 * fetches every source through fetchSources and loadChannels, which apply per-source attributes
 * and global name and category filters. Sources are grouped by host and fetched in parallel, and
 * the lists are merged in playlist order. The merged list is written under the static dbLock,
 * after which ProviderFlags bits are updated and events are dispatched. The static dbLock and
 * lastRefreshTimes, and the ProviderFlags bits, are shared by every instance.
 */
package pf;

import app.tasks.ConfigValueSupplier;
import app.tasks.DispatchTask;
import app.tasks.PlaybackActionTask;
import app.tasks.TaskDispatcher;

import android.text.TextUtils;
import android.util.SparseIntArray;

import appnovatica.tv.R;

import app.util.ObjectUtils;

import app.serial.StringUtils;

import player.ListCollector;

import app.tasks2.ActionDispatcher;
import app.tasks2.ActionTask4;
import app.tasks2.ActionDispatcher2;
import app.tasks2.DefaultConditionFactory;
import app.tasks2.DispatchTask2;
import app.tasks2.MenuAction;
import app.tasks2.MenuActionSwitch;
import app.tasks2.SupplierSwitch;

import app.sequences.FilterSequence;

import org.msgpack.core.MessagePack;
import org.msgpack.core.MessageUnpacker;

import app.iptv.ChannelComparator;
import app.iptv.GoodGameProvider;
import app.iptv.JsonParseFunction;
import app.iptv.PrefixFilter;

import app.util2.NumberChecks;

import app.core.DeviceInfo;
import app.core.VpnState;

import kotlin.NoWhenBranchMatchedException;
import app.lang.Pair;
import kotlin.Unit;

import app.collections.EmptyLists;
import app.collections.EmptySets;
import ia.k_2;
import ia.q_2;
import ia.y_2;

import app.channels.AlternativeChannels;
import app.channels.AppInitializer;
import app.channels.Catalog;
import app.channels.ChannelCache;
import app.channels.ChannelMeta;
import app.channels.Closeables;
import app.channels.EpgRepository;
import app.channels.PlaybackEvents;
import app.channels.ProfileManager;
import app.channels.TaskScheduler;

import app.core2.ArrayUnpacker;
import app.core2.LockedCache;
import app.core2.NetworkUtils;

import app.playstate.BytesPayload;
import app.playstate.CacheEntry;
import app.playstate.ConfigLoader;
import app.playstate.ConfigRegistry;

import app.core3.SuffixListSupplier;

import app.actions.ProviderFlags;

import app.settings.AppFlags;
import app.settings.AppSettings;
import app.settings.Settings2;

import studio.daldefen.ottnavigator.BaseApplication;

import kotlin.jvm.functions.Function1;

import app.backup.FileCache;
import app.backup.ProfileCodec;

import app.model2.Channel;
import app.model2.Channel2;

import app.playback.BaseProvider;
import app.playback.CategoryType;
import app.playback.PlaylistStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;

/**
 * One instance can be run many times: runCount, retryInterval, lastSyncTime and pendingUpdate
 * carry over from one run to the next and steer which path the next run takes.
 */
public final class ChannelSyncTask implements Runnable {
    /**
     * A single-permit semaphore shared by all instances. Every setPrograms call in this class
     * happens while holding it, so cache preloads and full applies never write the repository at
     * the same time.
     */
    public static final Semaphore dbLock = new Semaphore(1);
    /**
     * The index of a quality suffix in this list is its rank during variant merging. A higher
     * index wins, and a suffix that is not in the list, including the empty string used for names
     * without a suffix, gets indexOf = -1.
     */
    public static final app.lang.Lazy qualityRanking;
    /**
     * Candidate quality suffixes, scanned from the last element to the first. The first one the
     * helper check accepts for a lower-cased name is the one that gets stripped.
     */
    public static final app.lang.Lazy qualitySuffixes;
    public static final app.lang.Lazy configDefaults;
    /**
     * Pairs of (playlist id, refresh time in clock-offset-adjusted millis), shared across
     * instances. The refresh path keeps at most one pair per id by removing old pairs before
     * adding a new one.
     */
    public static final CopyOnWriteArrayList<Pair<Integer, Long>> lastRefreshTimes;
    /**
     * Incremented at the start of every run and used with retryInterval to force a periodic full
     * sync on non-interactive runs.
     */
    public int runCount;
    public final Function1<String, Unit> logger;
    /**
     * True until a full sync finishes or finds nothing. While true, non-interactive runs preload
     * from the channel cache, and the final event is MenuAction(24) instead of
     * ActionDispatcher(23).
     */
    public boolean pendingUpdate;
    /**
     * Set after a successful apply. The refresh path measures elapsed time from the later of this
     * value and the per-source record, so a full sync postpones every source's next refresh.
     */
    public long lastSyncTime;
    /**
     * Parsed from setting "100" on each full sync. It stays 0 when the setting is absent or not a
     * valid long.
     */
    public long dbVersion;
    /**
     * False only when bit 16 of the constructor mask is set. When true, the provider session is
     * reset before fetching, the run waits for dbLock instead of giving up, and an empty result
     * clears the repository.
     */
    public final boolean interactive;
    /**
     * When non-null, only this entry is fetched, and its channels are spliced into the
     * repository's existing channels of the other sources.
     */
    public final PlaylistStore.PlaylistEntry singleSource;
    /**
     * Full-sync period for non-interactive runs. It starts at 5 and grows by a factor of 1.4,
     * truncated, each time it fires.
     */
    public int retryInterval;

    static {
        // Each Lazy builds its value from the given supplier on the first getValue and keeps it
        // for all later runs.
        qualityRanking = new app.lang.Lazy<>(new SupplierSwitch(26));
        qualitySuffixes = new app.lang.Lazy<>(new SuffixListSupplier(1));
        configDefaults = new app.lang.Lazy<>(new ConfigValueSupplier(25));
        lastRefreshTimes = new CopyOnWriteArrayList<>();
    }

    /**
     * The bits of i10 select defaults. Bit 1 drops the callback, bit 2 forces pendingUpdate to
     * true, bit 16 makes the task non-interactive, and bit 32 drops the single source. For
     * example, i10 = 51 (1|2|16|32) gives no logger, pendingUpdate true, interactive false and all
     * sources, while i10 = 0 keeps every argument and is interactive.
     */
    public ChannelSyncTask(Function1<String, Unit> callback, boolean z10, PlaylistStore.PlaylistEntry playlistEntry, int i10) {
        this.logger = (i10 & 1) != 0 ? null : callback;
        this.pendingUpdate = (i10 & 2) != 0 ? true : z10;
        this.lastSyncTime = 0L;
        this.dbVersion = 0L;
        this.interactive = (i10 & 16) == 0;
        this.singleSource = (i10 & 32) != 0 ? null : playlistEntry;
        this.retryInterval = 5;
    }

    /**
     * Builds a fresh list each call: the single source alone if one is set, otherwise
     * PlaylistStore.activeItems. Entries reporting isDisabled are dropped, so a disabled single
     * source yields an empty list and the run fetches nothing.
     */
    public final ArrayList getAvailableSources() {
        PlaylistStore.PlaylistEntry playlistEntry = this.singleSource;
        Iterable sources = playlistEntry != null ? Collections.singletonList(playlistEntry) : PlaylistStore.activeItems;
        ArrayList result = new ArrayList();
        for (Object obj : sources) {
            if (!((PlaylistStore.PlaylistEntry) obj).isDisabled()) {
                result.add(obj);
            }
        }
        return result;
    }

    /**
     * Wraps loadChannels with a per-source file cache and the "nocat" and sort attributes,
     * returning (entry id, channels). Any exception is logged and reported, and null is returned;
     * callers treat a null result as no channels.
     */
    public final Pair<Integer, List<Channel2>> fetchSources(PlaylistStore.PlaylistEntry entry) {
        Function1<String, Unit> callback = this.logger;
        try {
            // usedCache is cleared first so that it only reflects this run. After applying, run
            // reads this flag on every active item to decide ProviderFlags bit 4.
            entry.usedCache = false;
            LockedCache<String, String> attrs = entry.attributes;
            List channelsList = this.loadChannels(entry);
            // An empty fetch is reported with the session's start URL. When the session has none,
            // a "0 " prefix plus a localized resource string is logged instead.
            if (channelsList.isEmpty() && callback != null) {
                String str = entry.title;
                String string = entry.session.getStartUrl();
                if (string == null) {
                    string = "0 ".concat(BaseApplication.AppAccess.get().getString(R.string.browse_description_header_live));
                }
                callback.invoke(str + "" + string);
            }
            BaseProvider baseProvider2 = entry.session;
            // The file cache is skipped for GoodGameProvider sessions, when useChannelCache is
            // off, and for sessions reporting isProtected.
            if (!(baseProvider2 instanceof GoodGameProvider) && Settings2.useChannelCache.getBoolean(true)) {
                BaseProvider baseProvider3 = entry.session;
                if (!baseProvider3.isProtected()) {
                    // A non-empty fetch overwrites the cache entry keyed by entry.id. An empty
                    // fetch falls back to that stored entry, so a provider that is down still
                    // shows its last known channels.
                    if (!channelsList.isEmpty()) {
                        FileCache.CacheEntry cacheEntry = new FileCache.IndexedEntry(entry.id);
                        FileCache.saveEntry(cacheEntry.name, false, new ActionDispatcher2(cacheEntry, 14, channelsList));
                    } else {
                        ArrayList cached = new FileCache.IndexedEntry(entry.id).load();
                        channelsList = cached;
                        if (!cached.isEmpty()) {
                            // Marks the entry as served from cache. If every active entry ends up
                            // with this flag, run sets ProviderFlags bit 4 after applying.
                            entry.usedCache = true;
                            if (callback != null) {
                                callback.invoke("" + entry.title + "\u2026reused " + cached.size()
                                        + " channels from cache, might not work due to provider is not responding");
                            }
                        }
                    }
                }
            }
            // With attribute nocat = "1", all channels of this source are put into one shared
            // category with id "prov_" plus the entry id and the entry title as name. Any
            // categories from the provider are replaced.
            if (ObjectUtils.areEqual(attrs.get("nocat"), "1")) {
                Channel channel = new Channel("prov_" + entry.id, entry.title);
                Iterator it = channelsList.iterator();
                while (it.hasNext()) {
                    ((Channel2) it.next()).category = channel;
                }
            }
            // When the attribute passes this check, the list is replaced by the helper's result
            // built with ChannelSortComparator. This happens after caching, so the cached copy
            // keeps the provider's order.
            if (ObjectUtils.areEqual(attrs.get(""), "1")) {
                channelsList = q_2.k0(channelsList, new ChannelSortComparator<>());
            }
            return new Pair<>(entry.id, channelsList);
        } catch (Exception e6) {
            if (callback != null) {
                callback.invoke(entry.title + "" + e6.getMessage());
            }
            NetworkUtils.reportException(e6, null);
            return null;
        }
    }

    /**
     * Fetches a session's channels and passes them through a fixed chain of steps: category
     * renames (rncat), a category whitelist (oncat), hiding timeshift and marked channels, merging
     * quality variants, hideWords, stripWords, cleaning names and splitting categories. Each step
     * only runs when its attribute or setting is present. A non-empty result gets playlistId
     * stamped and a delayed ActionTask4 scheduled; any failed precondition yields the shared empty
     * list.
     */
    public final List<Channel2> loadChannels(PlaylistStore.PlaylistEntry entry) {
        LockedCache<String, String> attrs = entry.attributes;
        boolean hasAuth = entry.session.hasAuthData();
        List emptyList = EmptyLists.INSTANCE;
        Function1<String, Unit> callback = this.logger;
        // Without auth data nothing is fetched. The log line is only written when a logger exists,
        // but with or without one the method ends with the empty list.
        if (!hasAuth) {
            if (callback != null) {
                callback.invoke(entry.title + "\u2026NO LOGIN");
                return emptyList;
            }
        } else {
            // ProfileManager can refuse the request for this entry, and the denial is logged with
            // the localized user-profiles label.
            if (!ProfileManager.isProfileRequestAllowed(entry)) {
                if (callback != null) {
                    String str = entry.title;
                    callback.invoke(str + "\u2026DENY(" + BaseApplication.AppAccess.get().getString(R.string.user_profiles) + ")");
                    return emptyList;
                }
            } else {
                // Interactive runs reset the session first so getChannels fetches anew rather than
                // reusing state held by the session.
                if (this.interactive) {
                    entry.session.reset();
                }
                List<Channel2> channels = entry.session.getChannels();
                // The holder carries the current list through every step. Each step replaces
                // holder.value with its output, so later steps see the earlier filtering.
                app.refs.CategoryHolder holder = new app.refs.CategoryHolder();
                holder.value = channels;
                List items;
                // An empty provider list skips every step and goes straight to the empty-result
                // logging below.
                if (channels.isEmpty()) {
                    items = (List) holder.value;
                } else {
                    // rncat holds entries around '='. The comma is passed as delimiter, and each
                    // part is stored in renames, keyed and valued by the two helper results around
                    // '='.
                    String str2 = attrs.get("rncat");
                    if (str2 != null) {
                        Iterable split = db.l_2.y0(str2, new char[]{','}, 6);
                        int i11 = y_2.I(k_2.H(split));
                        int i10 = 16;
                        // Map capacity comes from the helper result but is never below 16.
                        int capacity = i11 < 16 ? 16 : i11;
                        LinkedHashMap renames = new LinkedHashMap(capacity);
                        for (String entryString : (Iterable<String>) split) {
                            renames.put(db.l_2.H0(entryString, '='), db.l_2.D0('=', entryString, entryString));
                        }
                        ArrayList categories = new ArrayList();
                        for (Channel2 channel2 : (Iterable<Channel2>) holder.value) {
                            Channel category = channel2.category;
                            if (category != null) {
                                categories.add(category);
                            }
                        }
                        // Distinct categories are indexed by id. mutableCategoryMap then also
                        // caches the categories created for new names, so every channel renamed to
                        // the same name shares one Channel object.
                        Iterable distinctCategories = q_2.t0(categories);
                        int i12 = y_2.I(k_2.H(distinctCategories));
                        int capacity2 = i12 >= 16 ? i12 : i10;
                        Map categoryMap = new LinkedHashMap(capacity2);
                        for (Object element : distinctCategories) {
                            categoryMap.put(((Channel) element).id, element);
                        }
                        LinkedHashMap mutableCategoryMap = new LinkedHashMap(categoryMap);
                        for (Channel2 channel2 : (Iterable<Channel2>) holder.value) {
                            Channel category = channel2.category;
                            if (category == null) {
                                continue;
                            }
                            // Channels whose category id has no rename entry keep their category.
                            // For example, a renames entry from "news" to "World" moves each
                            // channel of category "news" into one new Channel with id "world" and
                            // name "World". If "World" is itself an existing category id, the
                            // channels join that existing category instead.
                            String newName = (String) renames.get(category.id);
                            if (newName == null) {
                                continue;
                            }
                            Object target = mutableCategoryMap.get(newName);
                            if (target == null) {
                                // Lower-casing uses the default locale, and an empty name is kept
                                // as is. The same guard appears wherever this file lower-cases a
                                // string.
                                target = new Channel(newName.length() == 0 ? newName : newName.toLowerCase(Locale.getDefault()), newName);
                                mutableCategoryMap.put(newName, target);
                            }
                            channel2.category = (Channel) target;
                        }
                        Unit unit = Unit.INSTANCE;
                    }
                    // oncat lists category ids to keep, compared case-insensitively by
                    // lower-casing both sides. Channels failing the check against lowerIds are
                    // dropped, and a channel without a category is tested with a null id.
                    String str4 = attrs.get("oncat");
                    if (str4 != null) {
                        Iterable parts = db.l_2.y0(str4, new char[]{','}, 6);
                        ArrayList lowered = new ArrayList(k_2.H(parts));
                        for (String name : (Iterable<String>) parts) {
                            if (name.length() != 0) {
                                name = name.toLowerCase(Locale.getDefault());
                            }
                            lowered.add(name);
                        }
                        Set lowerIds = q_2.t0(lowered);
                        ArrayList kept = new ArrayList();
                        for (Object element : (Iterable) holder.value) {
                            Channel category = ((Channel2) element).category;
                            String categoryId;
                            if (category != null) {
                                categoryId = category.id;
                                if (categoryId != null) {
                                    if (categoryId.length() != 0) {
                                        categoryId = categoryId.toLowerCase(Locale.getDefault());
                                    }
                                } else {
                                    categoryId = null;
                                }
                            } else {
                                categoryId = null;
                            }
                            if (q_2.N(lowerIds, categoryId)) {
                                kept.add(element);
                            }
                        }
                        holder.value = kept;
                        Unit unit2 = Unit.INSTANCE;
                    }
                    // Both toggles are read once per source. If neither is on, the list is left
                    // untouched.
                    boolean z11 = Settings2.hideMarkedChannels.getBoolean(true);
                    boolean z10 = Settings2.hideTimeshiftChannels.getBoolean(true);
                    if (z11 || z10) {
                        ArrayList result = new ArrayList();
                        for (Object element : (Iterable) holder.value) {
                            String str6 = ((Channel2) element).name;
                            // Timeshift checks only apply to names of five or more characters that
                            // pass the helper's space check. Such a name is dropped when it
                            // matches either of the two forms described in the comment below.
                            if (z10 && db.l_2.d0(str6, ' ') && str6.length() >= 5) {
                                char c11 = db.m_2.O0(str6);
                                // Timeshift copies such as "Name +2" or "Name (+2)"
                                if ('0' <= c11 && c11 < ':' && db.l_2.B0(db.l_2.F0(' ', str6, str6), '+')
                                        || db.m_2.O0(str6) == ')' && db.k_2.a0(db.l_2.F0(' ', str6, str6), "(+", false)) {
                                    continue;
                                }
                                // A third form needs at least two spaces and " +" in the name,
                                // with NumberChecks.isNumber accepting the helper-extracted token
                                // after " +". When all of these hold, the channel is dropped.
                                int i13 = 0;
                                for (int i14 = 0; i14 < str6.length(); i14++) {
                                    if (str6.charAt(i14) == ' ') {
                                        i13++;
                                    }
                                }
                                if (i13 >= 2 && db.l_2.c0(str6, " +", false)
                                        && NumberChecks.isNumber(db.l_2.H0(db.l_2.E0(str6, " +"), ' '))) {
                                    continue;
                                }
                            }
                            // Marked channels are dropped when the case-insensitive helper check
                            // against the literal passes. This check runs only when
                            // hideMarkedChannels is on.
                            if (z11 && db.k_2.W(str6, "", true)) {
                                continue;
                            }
                            result.add(element);
                        }
                        holder.value = result;
                    }
                    // Channels whose names differ only by a quality suffix are grouped under the
                    // lower-cased name with that suffix removed. Each group with more than one
                    // member is then reduced to the channel whose suffix ranks highest in
                    // qualityRanking.
                    if (Settings2.mergeQualityVariants.getBoolean(true)) {
                        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
                        HashMap hashMap = new HashMap();
                        for (Channel2 channel9 : (List<Channel2>) holder.value) {
                            String str7 = channel9.name;
                            // The grouping key defaults to the whole lower-cased name, with no
                            // suffix recorded (the empty string), when no suffix applies.
                            String lowerId2 = str7.length() == 0 ? str7 : str7.toLowerCase(Locale.getDefault());
                            String matches = "";
                            if (db.l_2.d0(str7, ' ')) {
                                // The list is walked from its end, and the loop stops at the first
                                // suffix the helper accepts for the lower-cased name. If none is
                                // accepted, current is null and the key stays unchanged.
                                List suffixes = (List) qualitySuffixes.getValue();
                                ListIterator iterator = suffixes.listIterator(suffixes.size());
                                Object current;
                                do {
                                    if (!iterator.hasPrevious()) {
                                        current = null;
                                        break;
                                    }
                                    current = iterator.previous();
                                } while (!db.k_2.W(lowerId2, (String) current, false));
                                String str8 = (String) current;
                                if (str8 != null) {
                                    // The key is the original name cut to its length minus the
                                    // suffix length, then lower-cased. The matched suffix is kept
                                    // as the second element of the pair for ranking.
                                    lowerId2 = db.m_2.Q0(str7.length() - str8.length(), str7);
                                    if (lowerId2.length() != 0) {
                                        lowerId2 = lowerId2.toLowerCase(Locale.getDefault());
                                    }
                                    Unit unit3 = Unit.INSTANCE;
                                    matches = str8;
                                }
                            }
                            Object listObj = linkedHashMap2.get(lowerId2);
                            if (listObj == null) {
                                listObj = new ArrayList();
                                linkedHashMap2.put(lowerId2, listObj);
                            }
                            ((List) listObj).add(new Pair(channel9, matches));
                            // Maps the exact name to its key for the second pass. Two channels
                            // with identical names share one entry and therefore one group.
                            hashMap.put(channel9.name, lowerId2);
                        }
                        ArrayList filtered = new ArrayList();
                        for (Object obj : (Iterable) holder.value) {
                            Channel2 channel10 = (Channel2) obj;
                            String mappedKey = (String) hashMap.get(channel10.name);
                            if (mappedKey != null) {
                                List candidates = (List) linkedHashMap2.get(mappedKey);
                                // Groups of one are kept as they are. For larger groups, the
                                // winner is the first pair with the strictly highest rank index.
                                if (candidates != null && candidates.size() > 1) {
                                    // Keep only the variant whose quality suffix ranks highest
                                    Iterator it7 = candidates.iterator();
                                    Object range;
                                    if (!it7.hasNext()) {
                                        range = null;
                                    } else {
                                        range = it7.next();
                                        if (it7.hasNext()) {
                                            Pair candidate = (Pair) range;
                                            app.lang.Lazy ranking = qualityRanking;
                                            // Each candidate's rank is its suffix's index in
                                            // qualityRanking, or -1 if absent. For example, with
                                            // ranking [x, y], suffixes "" (-1) and y (1) give y,
                                            // and two equal ranks keep the earlier channel because
                                            // the comparison is strict.
                                            int bestIdx = ((List) ranking.getValue()).indexOf(candidate.second);
                                            do {
                                                Object obj2 = it7.next();
                                                Pair rangeIdx = (Pair) obj2;
                                                int idx = ((List) ranking.getValue()).indexOf(rangeIdx.second);
                                                if (bestIdx < idx) {
                                                    bestIdx = idx;
                                                    range = obj2;
                                                }
                                            } while (it7.hasNext());
                                        }
                                    }
                                    Pair pair = (Pair) range;
                                    if (pair != null) {
                                        // Only the channel equal to the winning pair's first
                                        // element survives; the other members of its group are
                                        // skipped.
                                        if (!ObjectUtils.areEqual(pair.first, channel10)) {
                                            continue;
                                        }
                                        Unit unit3 = Unit.INSTANCE;
                                    }
                                }
                            }
                            // Reached by channels without a mapped key, by channels in
                            // single-member groups, and by each group's winner.
                            filtered.add(obj);
                        }
                        holder.value = filtered;
                    }
                    // The hideWords setting holds words delimited by ',' or ';'. Each is
                    // lower-cased and normalised, and words that normalise to null are dropped.
                    String string = Settings2.hideWords.get(true);
                    if (string != null) {
                        Iterable tokens = db.l_2.y0(string, new char[]{',', ';'}, 6);
                        ArrayList rawTokens = new ArrayList();
                        for (String token : (Iterable<String>) tokens) {
                            if (token.length() != 0) {
                                token = token.toLowerCase(Locale.getDefault());
                            }
                            String normalized = StringUtils.normalize(token);
                            if (normalized != null) {
                                rawTokens.add(normalized);
                            }
                        }
                        // If no usable word remains, the list is left as is rather than filtered
                        // with empty word lists.
                        if (rawTokens.isEmpty()) {
                            rawTokens = null;
                        }
                        if (rawTokens != null) {
                            ArrayList prefixes = new ArrayList(k_2.H(rawTokens));
                            int size = rawTokens.size();
                            int i1 = 0;
                            while (i1 < size) {
                                Object token = rawTokens.get(i1);
                                i1++;
                                // Each word gets a trailing space for the prefix list and a
                                // leading space for the suffix list, so the filter compares the
                                // word followed or preceded by a space.
                                prefixes.add((String) token + " ");
                            }
                            ArrayList suffixes = new ArrayList(k_2.H(rawTokens));
                            int size1 = rawTokens.size();
                            int i2 = 0;
                            while (i2 < size1) {
                                Object token = rawTokens.get(i2);
                                i2++;
                                suffixes.add(" " + (String) token);
                            }
                            Iterable channels7 = (Iterable) holder.value;
                            // The list is rebuilt from a lazy sequence filtered by PrefixFilter
                            // with both word lists.
                            holder.value = cb.o_2.W(cb.o_2.S(new app.sequences.LazyIterable(channels7), new PrefixFilter(prefixes, 5, suffixes)));
                        }
                        Unit unit4 = Unit.INSTANCE;
                    }
                    // stripWords uses the same word preparation as hideWords, but instead of
                    // dropping channels it cuts matching words from their names.
                    String string2 = Settings2.stripWords.get(true);
                    if (string2 != null) {
                        Iterable tokens = db.l_2.y0(string2, new char[]{',', ';'}, 6);
                        ArrayList rawTokens = new ArrayList();
                        for (String token : (Iterable<String>) tokens) {
                            if (token.length() != 0) {
                                token = token.toLowerCase(Locale.getDefault());
                            }
                            String normalized = StringUtils.normalize(token);
                            if (normalized != null) {
                                rawTokens.add(normalized);
                            }
                        }
                        if (rawTokens.isEmpty()) {
                            rawTokens = null;
                        }
                        if (rawTokens != null) {
                            ArrayList prefixes = new ArrayList(k_2.H(rawTokens));
                            int size = rawTokens.size();
                            int i1 = 0;
                            while (i1 < size) {
                                Object token = rawTokens.get(i1);
                                i1++;
                                prefixes.add((String) token + " ");
                            }
                            ArrayList suffixes = new ArrayList(k_2.H(rawTokens));
                            int size1 = rawTokens.size();
                            int i2 = 0;
                            while (i2 < size1) {
                                Object token = rawTokens.get(i2);
                                i2++;
                                suffixes.add(" " + (String) token);
                            }
                            Iterable channels7 = (Iterable) holder.value;
                            // Only channels accepted by the MenuActionSwitch(18) filter have their
                            // names edited.
                            FilterSequence channelSeq = cb.o_2.S(new app.sequences.LazyIterable(channels7), new MenuActionSwitch(18));
                            Iterator it15 = channelSeq.iterator();
                            while (it15.hasNext()) {
                                Channel2 channel1 = (Channel2) it15.next();
                                String name = channel1.name;
                                app.refs.CategoryHolder holder2 = new app.refs.CategoryHolder();
                                // holder2 mirrors the name in lower case and is passed to the
                                // match filters. It is shortened in step with the real name, so
                                // its length offsets stay aligned with the original.
                                holder2.value = name.length() == 0 ? name : name.toLowerCase(Locale.getDefault());
                                FilterSequence matchingPrefixes = cb.o_2.S(new app.sequences.LazyIterable(prefixes), new JsonParseFunction(holder2, 1));
                                Iterator it21 = matchingPrefixes.iterator();
                                while (it21.hasNext()) {
                                    String matchedPrefix = (String) it21.next();
                                    // The matched prefix's length is removed from the front of
                                    // both the name and its lower-case copy, and the helper result
                                    // is trimmed. Suffixes below are cut from the end in the same
                                    // way.
                                    name = db.l_2.L0(db.m_2.M0(matchedPrefix.length(), name)).toString();
                                    String lowered = (String) holder2.value;
                                    holder2.value = db.l_2.L0(db.m_2.M0(matchedPrefix.length(), lowered)).toString();
                                }
                                FilterSequence matchingSuffixes = cb.o_2.S(new app.sequences.LazyIterable(suffixes), new ListCollector(13, holder2));
                                Iterator it15b = matchingSuffixes.iterator();
                                while (it15b.hasNext()) {
                                    String matchedSuffix = (String) it15b.next();
                                    name = db.l_2.L0(db.m_2.N0(matchedSuffix.length(), name)).toString();
                                    String lowered = (String) holder2.value;
                                    holder2.value = db.l_2.L0(db.m_2.N0(matchedSuffix.length(), lowered)).toString();
                                }
                                // A name reduced to empty or left unchanged is not written back.
                                // Otherwise both the field and updateName are set.
                                if (name.length() > 0 && !name.equals(channel1.name)) {
                                    channel1.name = name;
                                    channel1.updateName(null, name);
                                }
                            }
                        }
                        Unit unit5 = Unit.INSTANCE;
                    }
                    // Each name is shortened at ':', then at '|', then at a trailing bracket
                    // group. A candidate replaces the current value only under the length rules
                    // below.
                    if (Settings2.cleanChannelNames.getBoolean(true)) {
                        for (Channel2 channel17 : (Iterable<Channel2>) holder.value) {
                            app.refs.CategoryHolder holder3 = new app.refs.CategoryHolder();
                            String name = channel17.name;
                            holder3.value = name;
                            // Colons are only handled when the helper's part at ':' is not all
                            // digits.
                            if (db.l_2.d0(name, ':') && !TextUtils.isDigitsOnly(db.l_2.H0((String) holder3.value, ':'))) {
                                String current = (String) holder3.value;
                                String colonResult = db.l_2.L0(db.l_2.F0(':', current, current)).toString();
                                if (colonResult.length() > 0) {
                                    int length = colonResult.length();
                                    String current2 = (String) holder3.value;
                                    // The ':' candidate is kept only when it is non-empty and
                                    // strictly longer than the other helper result at ':'.
                                    // Otherwise the value before this step is restored. The '|'
                                    // step below applies the same rule.
                                    if (length <= db.l_2.J0(':', current2, current2).length()) {
                                        colonResult = null;
                                    }
                                } else {
                                    colonResult = null;
                                }
                                if (colonResult == null) {
                                    colonResult = (String) holder3.value;
                                }
                                holder3.value = colonResult;
                            }
                            if (db.l_2.d0((CharSequence) holder3.value, '|')) {
                                String current = (String) holder3.value;
                                String pipeResult = db.l_2.L0(db.l_2.F0('|', current, current)).toString();
                                if (pipeResult.length() > 0) {
                                    int length = pipeResult.length();
                                    String current2 = (String) holder3.value;
                                    if (length <= db.l_2.J0('|', current2, current2).length()) {
                                        pipeResult = null;
                                    }
                                } else {
                                    pipeResult = null;
                                }
                                if (pipeResult == null) {
                                    pipeResult = (String) holder3.value;
                                }
                                holder3.value = pipeResult;
                            }
                            // The bracket step needs the value to end with ']' and to contain '['
                            // at an index above 0. It then keeps the trimmed helper result before
                            // '[' if non-empty.
                            if (db.l_2.f0((CharSequence) holder3.value, ']') && db.l_2.j0((CharSequence) holder3.value, '[', 0, 6) > 0) {
                                String current = (String) holder3.value;
                                String bracketResult = db.l_2.L0(db.l_2.J0('[', current, current)).toString();
                                if (bracketResult.length() <= 0) {
                                    bracketResult = null;
                                }
                                if (bracketResult == null) {
                                    bracketResult = (String) holder3.value;
                                }
                                holder3.value = bracketResult;
                            }
                            // The cleaned name is applied only if it differs from the current one
                            // and is non-empty after trimming.
                            if (!ObjectUtils.areEqual(holder3.value, channel17.name) && db.l_2.L0((String) holder3.value).toString().length() > 0) {
                                String released = (String) holder3.value;
                                channel17.name = released;
                                channel17.updateName(null, released);
                            }
                        }
                    }
                    // Categories whose id combines two parts are replaced by a new category built
                    // from the second part. The first part is stored as that category's folder in
                    // the ChannelCache settings.
                    if (AppSettings.splitCategories.isOn()) {
                        LinkedHashMap providerSubcats = new LinkedHashMap();
                        Iterable channels9 = (Iterable) holder.value;
                        FilterSequence nonSeparators = cb.o_2.U(new app.sequences.LazyIterable(channels9), new ActionDispatcher(22));
                        Iterator it18 = nonSeparators.iterator();
                        Iterable segmentedCategories;
                        // Distinct categories are collected in first-seen order. The empty and
                        // single-element cases avoid building a set.
                        if (!it18.hasNext()) {
                            segmentedCategories = EmptySets.INSTANCE;
                        } else {
                            Object first = it18.next();
                            if (!it18.hasNext()) {
                                segmentedCategories = Collections.singleton(first);
                            } else {
                                LinkedHashSet set = new LinkedHashSet();
                                set.add(first);
                                while (it18.hasNext()) {
                                    set.add(it18.next());
                                }
                                segmentedCategories = set;
                            }
                        }
                        for (Channel segRef : (Iterable<Channel>) segmentedCategories) {
                            String str9 = segRef.id;
                            List segments;
                            // The delimiters are tried in order: '|' first, then ':', then the
                            // trailing-bracket form. Each part is trimmed, and the helper is given
                            // a limit of 2.
                            if (db.l_2.d0(str9, '|')) {
                                Iterable split2 = db.l_2.y0(str9, new char[]{'|'}, 2);
                                ArrayList l13 = new ArrayList(k_2.H(split2));
                                for (String part2 : (Iterable<String>) split2) {
                                    l13.add(db.l_2.L0(part2).toString());
                                }
                                segments = l13;
                            } else if (db.l_2.d0(str9, ':')) {
                                Iterable split3 = db.l_2.y0(str9, new char[]{':'}, 2);
                                ArrayList l14 = new ArrayList(k_2.H(split3));
                                for (String part3 : (Iterable<String>) split3) {
                                    l14.add(db.l_2.L0(part3).toString());
                                }
                                segments = l14;
                            } else if (db.l_2.f0(str9, ']') && db.l_2.j0(str9, '[', 0, 6) > 0) {
                                Iterable split4 = db.l_2.y0(db.m_2.N0(1, str9), new char[]{'['}, 2);
                                ArrayList l15 = new ArrayList(k_2.H(split4));
                                for (String part4 : (Iterable<String>) split4) {
                                    l15.add(db.l_2.L0(part4).toString());
                                }
                                segments = q_2.i0(l15);
                            } else {
                                segments = null;
                            }
                            if (segments != null) {
                                // Only a pair of two non-empty parts is accepted
                                valid: {
                                    invalid: {
                                        // Any size other than two, or any empty part, sets
                                        // segments to null, and that category is left unchanged.
                                        if (segments.size() == 2) {
                                            if (segments.isEmpty()) {
                                                break valid;
                                            }
                                            Iterator it25 = segments.iterator();
                                            while (it25.hasNext()) {
                                                if (((String) it25.next()).length() <= 0) {
                                                    break invalid;
                                                }
                                            }
                                            break valid;
                                        }
                                    }
                                    segments = null;
                                }
                                if (segments != null) {
                                    // For example, parts "Movies" and "Action" give a category
                                    // with id "action" and name "Action". It keeps the original
                                    // category's type, and its settings get folder "Movies".
                                    String rawSubcat = (String) segments.get(0);
                                    String rawLabel = (String) segments.get(1);
                                    String label = rawLabel.length() == 0 ? rawLabel : rawLabel.toLowerCase(Locale.getDefault());
                                    CategoryType type = segRef.type;
                                    Channel subcatChannel = new Channel(type, label, rawLabel);
                                    providerSubcats.put(segRef, subcatChannel);
                                    ChannelCache cache = TaskScheduler.provider;
                                    ChannelMeta meta = cache.settingsFor(subcatChannel);
                                    // The folder is written, and a cache refresh requested, only
                                    // when no folder is set yet. A folder that already exists,
                                    // including one set by the user, is not overwritten.
                                    if (meta.folder == null) {
                                        meta.folder = rawSubcat;
                                        Unit cacheUpdate = Unit.INSTANCE;
                                        cache.requestRefresh();
                                    }
                                }
                            }
                        }
                        // Channels whose category was split are moved to the new category. The
                        // lookup uses the original category object as the map key.
                        if (!providerSubcats.isEmpty()) {
                            for (Channel2 channel20 : (Iterable<Channel2>) holder.value) {
                                Channel result2 = (Channel) providerSubcats.get(channel20.category);
                                if (result2 != null) {
                                    channel20.category = result2;
                                    Unit folderUpdate = Unit.INSTANCE;
                                }
                            }
                        }
                    }
                    items = (List) holder.value;
                }
                // For a non-empty result, the count is logged and ActionTask4 is scheduled after 2
                // × 1000 = 2000 ms for non-GoodGame sessions.
                if (!items.isEmpty()) {
                    if (callback != null) {
                        callback.invoke(entry.title + "" + items.size());
                    }
                    BaseProvider baseProvider4 = entry.session;
                    if (!(baseProvider4 instanceof GoodGameProvider)) {
                        NetworkUtils.scheduleDelayed((long) (Integer.valueOf(2).doubleValue() * 1000L), new ActionTask4(entry, items, this, 5));
                    }
                    // Every returned channel is stamped with the source id. run depends on this
                    // when grouping existing channels by playlistId and when filtering cached
                    // channels against active sources.
                    Iterator it27 = items.iterator();
                    while (it27.hasNext()) {
                        ((Channel2) it27.next()).playlistId = entry.id;
                    }
                    return items;
                }
                // An empty list after filtering logs the title, plus the start URL when the
                // session has one.
                if (callback != null) {
                    callback.invoke(entry.title + "");
                }
                String string3 = entry.session.getStartUrl();
                if (string3 != null && callback != null) {
                    callback.invoke(entry.title + "" + string3);
                }
            }
        }
        // Every early exit and every empty result returns the shared EmptyLists instance.
        return emptyList;
    }

    /**
     * Each run either refreshes one due source and returns, or does a full sync and apply. Any
     * throwable, checked ones included, propagates unchanged through rethrow.
     */
    @Override
    public final void run() {
        try {
            List result = EmptyLists.INSTANCE;
            boolean allFromCache = true;
            // The counter is increased before any decision, so the retry check below sees the
            // count of this run.
            this.runCount = this.runCount + 1;
            long parsedVersion = 0L;
            int minCapacity = 16;
            fullSync: {
                // The single-source path is considered only while bit 2 is set and bit 16 is
                // clear. Otherwise the run goes straight to a full sync.
                if ((ProviderFlags.flags & 2) == 2 && (ProviderFlags.flags & 0x10) != 16) {
                    scheduleOne: {
                        // When VPN or network requirements are not met, or no source is active,
                        // this block ends without a break and the run falls through to the
                        // one-source refresh below, never to a full sync.
                        if ((!AppFlags.vpnAvailable || !AppSettings.vpnOnly.isOn() || VpnState.isConnected())
                                && (!AppSettings.requireNetwork.isOn() || DeviceInfo.isNetworkAvailable())) {
                            // A single-source task always does a full sync of its one entry.
                            if (this.singleSource != null) {
                                break fullSync;
                            }
                            // For non-interactive runs with bit 4 set, a full sync fires when
                            // runCount % retryInterval equals retryInterval − 1. Starting at 5,
                            // run 4 fires and sets the interval to 7, then run 6 fires and sets it
                            // to 9, then run 8 fires and sets it to 12.
                            if (!this.interactive && (ProviderFlags.flags & 4) == 4) {
                                int count = this.runCount;
                                int interval = this.retryInterval;
                                if (count % interval == interval - 1) {
                                    this.retryInterval = (int) (interval * 1.4);
                                    break fullSync;
                                }
                            }
                            List<PlaylistStore.PlaylistEntry> activeItems = PlaylistStore.activeItems;
                            // If any active provider reports isBusy, a full sync is done instead
                            // of a single-source refresh.
                            if (!activeItems.isEmpty()) {
                                Iterator<PlaylistStore.PlaylistEntry> iterator = activeItems.iterator();
                                BaseProvider provider;
                                do {
                                    if (!iterator.hasNext()) {
                                        break scheduleOne;
                                    }
                                    provider = iterator.next().session;
                                } while (!provider.isBusy());
                                break fullSync;
                            }
                        }
                    }
                    // Refresh only the source whose refresh interval has elapsed
                    CopyOnWriteArrayList refreshTimes = lastRefreshTimes;
                    ArrayList sources = getAvailableSources();
                    ArrayList eligible = new ArrayList();
                    int size = sources.size();
                    int i3 = 0;
                    while (i3 < size) {
                        Object obj = sources.get(i3);
                        i3++;
                        PlaylistStore.PlaylistEntry next = (PlaylistStore.PlaylistEntry) obj;
                        Integer interval;
                        intervalFound: {
                            // While a trial is active, a positive value parsed from the entry
                            // attribute overrides the provider interval. A null result or a value
                            // of zero or less falls back to getRefreshInterval, and a non-positive
                            // provider interval marks the source as never due.
                            if (BaseApplication.AppAccess.get().isTrialActive()) {
                                String raw = next.attributes.get("");
                                if (raw != null) {
                                    interval = db.j_2.U(10, raw);
                                    if (interval != null) {
                                        if (interval.intValue() <= 0) {
                                            interval = null;
                                        }
                                        if (interval != null) {
                                            break intervalFound;
                                        }
                                    }
                                }
                                int providerInterval = next.session.getRefreshInterval();
                                interval = providerInterval;
                                if (providerInterval <= 0) {
                                    interval = null;
                                }
                            } else {
                                int providerInterval = next.session.getRefreshInterval();
                                interval = providerInterval;
                                if (providerInterval <= 0) {
                                    interval = null;
                                }
                            }
                        }
                        Pair pair;
                        if (interval != null) {
                            // Finds this source's last refresh record, if any. A missing record
                            // counts as time 0.
                            Iterator iterator = refreshTimes.iterator();
                            Object found;
                            do {
                                if (!iterator.hasNext()) {
                                    found = null;
                                    break;
                                }
                                found = iterator.next();
                            } while (((Number) ((Pair) found).first).intValue() != next.id);
                            Pair lastRefresh = (Pair) found;
                            // For example, if the record says T and lastSyncTime is T + 10,
                            // elapsed time is measured from T + 10.
                            long max = Math.max(lastRefresh != null ? ((Number) lastRefresh.second).longValue() : 0L, this.lastSyncTime);
                            // The source is due once its interval, converted by minutesToMillis,
                            // plus that start time falls below the current time adjusted by
                            // NetworkUtils.clockOffset.
                            if (StringUtils.minutesToMillis(interval) + max < System.currentTimeMillis() + NetworkUtils.clockOffset) {
                                pair = new Pair<>(next, interval);
                            } else {
                                pair = null;
                            }
                        } else {
                            pair = null;
                        }
                        if (pair != null) {
                            eligible.add(pair);
                        }
                    }
                    // The helper is given the default Random and picks from the due sources. A
                    // null result means nothing is due.
                    Pair chosen = (Pair) q_2.h0(eligible, kotlin.random.Random.Default);
                    if (chosen != null) {
                        PlaylistStore.PlaylistEntry playlistEntry3 = (PlaylistStore.PlaylistEntry) chosen.first;
                        ArrayList stale = new ArrayList();
                        // Old records for the chosen id are removed before its new timestamp is
                        // added, so the list holds one record per source.
                        for (Object obj : refreshTimes) {
                            if (((Number) ((Pair) obj).first).intValue() == playlistEntry3.id) {
                                stale.add(obj);
                            }
                        }
                        refreshTimes.removeAll(q_2.t0(stale));
                        Integer sourceId = playlistEntry3.id;
                        Long refreshedAt = System.currentTimeMillis() + NetworkUtils.clockOffset;
                        refreshTimes.add(new Pair(sourceId, refreshedAt));
                        // The chosen source is refreshed by SourceRefreshTask, and this run does
                        // nothing else.
                        NetworkUtils.scheduleDefault(new SourceRefreshTask(playlistEntry3, 0));
                        return;
                    }
                    // No source was due, so the run ends without touching the repository.
                    return;
                }
            }
            // Clears bit 16 and dispatches DefaultConditionFactory(23) only if the bit was set.
            // For example, flags 0x12 become 0x02 and an event is sent, while 0x02 stays unchanged
            // and sends none.
            int i2 = ProviderFlags.flags & ~0x10;
            if (i2 != ProviderFlags.flags) {
                ProviderFlags.flags = i2;
                PlaybackEvents.dispatch(new DefaultConditionFactory(23));
            }
            String versionSetting = AppInitializer.getSetting("100");
            if (versionSetting != null) {
                try {
                    parsedVersion = Long.parseLong(versionSetting);
                } catch (NumberFormatException unused) {
                }
            }
            this.dbVersion = parsedVersion;
            System.currentTimeMillis();
            // The preload from cache happens only on non-interactive runs that still have
            // pendingUpdate set, with the channel cache enabled and at least one active item.
            if (!this.interactive && this.pendingUpdate && Settings2.useChannelCache.getBoolean(true)) {
                if (PlaylistStore.hasActiveItems()) {
                    Semaphore semaphore2 = dbLock;
                    // Restore the last watched channel first so it is available immediately
                    restored: {
                        // The last channel is restored only when the startupChannel setting
                        // differs from the compared literal and both the meta and data config
                        // entries load.
                        if (!ObjectUtils.areEqual(Settings2.startupChannel.get(true), "")) {
                            if (ConfigLoader.load(ConfigRegistry.lastChannelMeta, null) != null) {
                                CacheEntry index = ConfigLoader.load(ConfigRegistry.lastChannelData, null);
                                if (index != null) {
                                    BytesPayload payload = (BytesPayload) index.payload;
                                    if (payload != null) {
                                        byte[] data = payload.data;
                                        if (data != null) {
                                            // An empty payload is treated as no payload, so no
                                            // unpacker is opened.
                                            if (data.length == 0) {
                                                data = null;
                                            }
                                            if (data != null) {
                                                MessageUnpacker input = MessagePack.newDefaultUnpacker(data);
                                                parsed: {
                                                    try {
                                                        ArrayUnpacker unpacker = new ArrayUnpacker(input);
                                                        // A leading version byte is read and passed to
                                                        // readProfile to decode the stored channel.
                                                        byte version = input.unpackByte();
                                                        Channel2 channel = ProfileCodec.readProfile(unpacker, new LinkedHashMap<>(), version);
                                                        List<PlaylistStore.PlaylistEntry> activeItems = PlaylistStore.activeItems;
                                                        if (activeItems.isEmpty()) {
                                                            break parsed;
                                                        }
                                                        Iterator<PlaylistStore.PlaylistEntry> iterator = activeItems.iterator();
                                                        // The restored channel is applied only when its
                                                        // playlistId matches an active item; otherwise it is
                                                        // ignored.
                                                        do {
                                                            if (!iterator.hasNext()) {
                                                                break parsed;
                                                            }
                                                        } while (iterator.next().id != channel.playlistId);
                                                        // The permit is taken without blocking. If another
                                                        // task holds it, the restore is skipped rather than
                                                        // waited for.
                                                        if (semaphore2.tryAcquire()) {
                                                            try {
                                                                TaskScheduler.repository.setPrograms(Collections.singletonList(channel), true);
                                                                // Bits 4 and 2 are set right after the preload
                                                                // write, before any fetch has run.
                                                                ProviderFlags.set(4, true);
                                                                ProviderFlags.set(2, true);
                                                            } finally {
                                                                semaphore2.release();
                                                            }
                                                        }
                                                        Unit unit = Unit.INSTANCE;
                                                    } catch (Throwable th) {
                                                        try {
                                                            throw th;
                                                        } finally {
                                                            Closeables.closeFinally(input, th);
                                                        }
                                                    }
                                                    // This path handles a successful restore: the input
                                                    // is closed, then the rest of the restore is
                                                    // skipped.
                                                    input.close();
                                                    break restored;
                                                }
                                                // Reached through break parsed, when there are no
                                                // active items or no match, and closes the unpacker
                                                // there.
                                                input.close();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    List<PlaylistStore.PlaylistEntry> activeEntries = PlaylistStore.activeItems;
                    ArrayList ids = new ArrayList(k_2.H(activeEntries));
                    for (PlaylistStore.PlaylistEntry item : activeEntries) {
                        ids.add(Integer.valueOf(item.id));
                    }
                    Set okProviders = q_2.t0(ids);
                    ArrayList cached = FileCache.LchlEntry.INSTANCE.load();
                    ArrayList filtered = new ArrayList();
                    int size = cached.size();
                    int i4 = 0;
                    while (i4 < size) {
                        Object cachedChannel = cached.get(i4);
                        i4++;
                        int srcId = ((Channel2) cachedChannel).playlistId;
                        // Cached channels with playlistId 0 are always kept. Others are kept only
                        // if their source is still active.
                        if (srcId != 0 && !okProviders.contains(srcId)) {
                            continue;
                        }
                        filtered.add(cachedChannel);
                    }
                    if (!filtered.isEmpty()) {
                        Semaphore lock = dbLock;
                        // The cached list is applied only if the lock is free at once, and it is
                        // written with the true flag used by both preloads.
                        if (lock.tryAcquire()) {
                            try {
                                TaskScheduler.repository.setPrograms(filtered, true);
                                ProviderFlags.set(4, true);
                                ProviderFlags.set(2, true);
                                // AlternativeChannels is reset after the preload and again after
                                // the final apply.
                                AlternativeChannels.reset();
                            } finally {
                                lock.release();
                            }
                        }
                    }
                }
            }
            ArrayList sources = getAvailableSources();
            // The sources are passed to q_2.M with 5, and each element of the result is logged as
            // one line built by the helper with MenuActionSwitch(19).
            ArrayList chunks = q_2.M(sources, 5);
            int chunkCount = chunks.size();
            int i4 = 0;
            while (i4 < chunkCount) {
                Object obj = chunks.get(i4);
                i4++;
                List chunk = (List) obj;
                Function1<String, Unit> callback5 = this.logger;
                if (callback5 != null) {
                    callback5.invoke("" + q_2.a0(chunk, null, null, null, new MenuActionSwitch(19), 31) + "");
                }
            }
            SparseIntArray snapshotSource;
            // The snapshot is filled from the current repository only when a logger exists. After
            // the apply it goes to DispatchTask together with the logger.
            if (this.logger != null) {
                snapshotSource = new SparseIntArray();
                TaskScheduler.repository.forEachProgram(null, new TaskDispatcher(7, snapshotSource));
            } else {
                snapshotSource = null;
            }
            if (!sources.isEmpty()) {
                PlaylistStore.PlaylistEntry single = this.singleSource;
                // Only this source is fetched. Every other source keeps the channels it already
                // has in the repository.
                if (single != null) {
                    // Existing channels, sorted by ChannelComparator(5), are grouped by playlistId
                    // in first-seen order.
                    Iterable sorted = q_2.k0(EpgRepository.getProgramsForChannel(TaskScheduler.repository, null, false, 51), new ChannelComparator(5));
                    LinkedHashMap byProvider = new LinkedHashMap();
                    for (Object element : sorted) {
                        Integer key = ((Channel2) element).playlistId;
                        Object group = byProvider.get(key);
                        if (group == null) {
                            group = new ArrayList();
                            byProvider.put(key, group);
                        }
                        ((List) group).add(element);
                    }
                    LinkedHashMap merged = new LinkedHashMap(byProvider);
                    Integer singleId = single.id;
                    // A null fetch or a null list leaves result as the empty list. The single
                    // source's channels are then replaced by nothing.
                    Pair<Integer, List<Channel2>> fetched = fetchSources(single);
                    if (fetched != null) {
                        List<Channel2> fetchedChannels = fetched.second;
                        if (fetchedChannels != null) {
                            result = fetchedChannels;
                        }
                    }
                    merged.put(singleId, result);
                    ArrayList mergedResults = new ArrayList();
                    result = mergedResults;
                    // The groups are concatenated in PlaylistStore.activeItems order. Groups for
                    // ids no longer active are left out.
                    Iterator it2 = PlaylistStore.activeItems.iterator();
                    while (it2.hasNext()) {
                        List list3 = (List) merged.get(((PlaylistStore.PlaylistEntry) it2.next()).id);
                        if (list3 != null) {
                            mergedResults.addAll(list3);
                        }
                    }
                } else {
                    // Sources on the same host are loaded one after another, different hosts in parallel
                    ArrayList available = getAvailableSources();
                    ArrayList hostGroups = new ArrayList();
                    int size1 = available.size();
                    int i5 = 0;
                    while (i5 < size1) {
                        Object obj = available.get(i5);
                        i5++;
                        PlaylistStore.PlaylistEntry source = (PlaylistStore.PlaylistEntry) obj;
                        String url = source.url;
                        String afterScheme;
                        String hostPort;
                        String host;
                        // The grouping key comes from three helper steps on the URL, given "://",
                        // "/" and ":" in turn. If the URL is null or any step gives null, the host
                        // is null.
                        if (url != null && (afterScheme = db.l_2.E0(url, "://")) != null && (hostPort = db.l_2.I0(afterScheme, "/")) != null) {
                            host = db.l_2.I0(hostPort, ":");
                        } else {
                            host = null;
                        }
                        // A source without a host gets its own group with a null key, so it is
                        // never merged with another source.
                        if (host == null) {
                            ArrayList singleton = ia.j_2.C(new PlaylistStore.PlaylistEntry[]{source});
                            hostGroups.add(new Pair(null, singleton));
                            continue;
                        }
                        int size2 = hostGroups.size();
                        int i6 = 0;
                        Object found;
                        // The search is linear over the groups. Groups keyed by null never match
                        // here because host is non-null at this point.
                        do {
                            if (i6 >= size2) {
                                found = null;
                                break;
                            }
                            found = hostGroups.get(i6);
                            i6++;
                        } while (!ObjectUtils.areEqual(((Pair) found).first, host));
                        Pair group = (Pair) found;
                        if (group == null) {
                            ArrayList singleton = ia.j_2.C(new PlaylistStore.PlaylistEntry[]{source});
                            hostGroups.add(new Pair(host, singleton));
                        } else {
                            ((List) group.second).add(source);
                        }
                    }
                    // Only the source lists are kept. Each one becomes a batch whose sources are
                    // fetched in sequence, while different batches can run in parallel.
                    ArrayList batches = new ArrayList(k_2.H(hostGroups));
                    int size2 = hostGroups.size();
                    int i6 = 0;
                    while (i6 < size2) {
                        Object obj = hostGroups.get(i6);
                        i6++;
                        batches.add((List) ((Pair) obj).second);
                    }
                    // Registry adds pairs to collected. A CopyOnWriteArrayList allows concurrent
                    // adds while mapParallel runs up to three batches.
                    CopyOnWriteArrayList<Pair<Integer, List<Channel2>>> collected = new CopyOnWriteArrayList<>();
                    app.sequences.LazyIterable batchSequence = new app.sequences.LazyIterable(batches);
                    Registry registry = new Registry(this, collected);
                    // At most three batches run at once. For example, 5 host groups give 3, and 2
                    // host groups give 2.
                    int parallelism = Math.min(3, batches.size());
                    TaskScheduler.mapParallel(batchSequence, registry, parallelism);
                    int i7 = y_2.I(k_2.H(collected));
                    int capacity = i7 >= 16 ? i7 : minCapacity;
                    // Pairs are indexed by source id. If an id appeared twice, the later pair
                    // would replace the earlier one.
                    LinkedHashMap byId = new LinkedHashMap(capacity);
                    for (Pair pair : collected) {
                        byId.put(pair.first, pair.second);
                    }
                    // Results are concatenated in playlist order, not in the order batches
                    // finished. Sources without a result are left out.
                    ArrayList mergedResults = new ArrayList(1000);
                    int size3 = available.size();
                    int i9 = 0;
                    while (i9 < size3) {
                        Object obj = available.get(i9);
                        i9++;
                        List list8 = (List) byId.get(((PlaylistStore.PlaylistEntry) obj).id);
                        if (list8 != null) {
                            mergedResults.addAll(list8);
                        }
                    }
                    result = mergedResults;
                }
            }
            // Bit 256 marks that the sync produced no channels. It is cleared again by a later
            // successful apply.
            if (result.isEmpty()) {
                ProviderFlags.set(256, true);
                // Only interactive runs clear the repository. A background run that finds nothing
                // leaves the current channels in place.
                if (this.interactive) {
                    TaskScheduler.repository.setPrograms(result, false);
                    List<PlaylistStore.PlaylistEntry> activeItems = PlaylistStore.activeItems;
                    checked: {
                        // allFromCache stays true when there are no active items or when every
                        // active item has usedCache set, and becomes false at the first item that
                        // was fetched live.
                        if (!activeItems.isEmpty()) {
                            Iterator<PlaylistStore.PlaylistEntry> iterator = activeItems.iterator();
                            do {
                                if (!iterator.hasNext()) {
                                    break checked;
                                }
                            } while (iterator.next().usedCache);
                            allFromCache = false;
                        }
                    }
                    ProviderFlags.set(4, allFromCache);
                    // Clears bit 2 and dispatches the condition event only if the bit was set.
                    int i5 = ProviderFlags.flags & ~2;
                    if (i5 != ProviderFlags.flags) {
                        ProviderFlags.flags = i5;
                        PlaybackEvents.dispatch(new DefaultConditionFactory(23));
                    }
                }
                // pendingUpdate is cleared even though nothing was applied, so later runs skip the
                // cache preload.
                this.pendingUpdate = false;
                return;
            }
            Semaphore semaphore5 = dbLock;
            if (!semaphore5.tryAcquire()) {
                // A background run that cannot take the lock at once gives up. The fetched data is
                // discarded, and pendingUpdate and lastSyncTime stay as they were.
                if (!this.interactive) {
                    return;
                }
                Function1<String, Unit> callback6 = this.logger;
                if (callback6 != null) {
                    callback6.invoke("db busy, waiting to apply data..");
                }
                // An interactive run blocks until the lock is free. An InterruptedException from
                // acquire leaves through the outer catch unchanged.
                semaphore5.acquire();
            }
            try {
                Function1<String, Unit> callback2 = this.logger;
                if (callback2 != null) {
                    callback2.invoke("");
                }
                // The full result is written with the false flag, while both cache preloads above
                // pass true.
                TaskScheduler.repository.setPrograms(result, false);
                List<PlaylistStore.PlaylistEntry> activeItems = PlaylistStore.activeItems;
                int cacheState;
                // cacheState is 1 when every active item, or none at all, was served from cache,
                // and 0 as soon as one was fetched live.
                decided: {
                    allCached: {
                        if (!activeItems.isEmpty()) {
                            Iterator<PlaylistStore.PlaylistEntry> iterator = activeItems.iterator();
                            do {
                                if (!iterator.hasNext()) {
                                    break allCached;
                                }
                            } while (iterator.next().usedCache);
                            cacheState = 0;
                            break decided;
                        }
                    }
                    cacheState = 1;
                }
                int newFlags;
                if (cacheState == 1) {
                    newFlags = ProviderFlags.flags | 4;
                } else {
                    // cacheState is only ever assigned 0 or 1, so this exception branch is never
                    // taken.
                    if (cacheState != 0) {
                        throw new NoWhenBranchMatchedException();
                    }
                    newFlags = ProviderFlags.flags & ~4;
                }
                if (newFlags != ProviderFlags.flags) {
                    ProviderFlags.flags = newFlags;
                    PlaybackEvents.dispatch(new DefaultConditionFactory(23));
                }
                // Bit 2 marks that the repository now holds channels, and bit 256 is cleared
                // because this sync returned data.
                ProviderFlags.set(2, true);
                ProviderFlags.set(256, false);
            } finally {
                // The permit is released whether or not setPrograms or the flag updates threw.
                dbLock.release();
            }
            Function1<String, Unit> callback = this.logger;
            // The snapshot is only passed on when it was taken, which requires a logger.
            if (callback != null && snapshotSource != null) {
                NetworkUtils.scheduleDefault(new DispatchTask(snapshotSource, 15, callback));
            }
            FileCache.LchlEntry lchlEntry = FileCache.LchlEntry.INSTANCE;
            // The merged list is saved to the LchlEntry cache in the background. The next
            // non-interactive preload reads that entry.
            DispatchTask2 ref7 = new DispatchTask2(lchlEntry, 12, result);
            NetworkUtils.scheduleDefault(new PlaybackActionTask(22, ref7));
            // The sync time uses the same clock offset as the refresh records, so the comparison
            // in the refresh path stays consistent.
            this.lastSyncTime = System.currentTimeMillis() + NetworkUtils.clockOffset;
            // The first completed sync of a task dispatches MenuAction(24), and later ones
            // dispatch ActionDispatcher(23).
            if (this.pendingUpdate) {
                PlaybackEvents.dispatch(new MenuAction(24));
            } else {
                PlaybackEvents.dispatch(new ActionDispatcher(23));
            }
            Catalog.clearStructCache();
            // Two follow-ups are scheduled: one after 10000 through TaskScheduler, one after 100
            // through NetworkUtils.
            TaskScheduler.schedule(10000, new ConfigValueSupplier(19));
            NetworkUtils.scheduleDelayed(Integer.valueOf(100).longValue(), new SupplierSwitch(27));
            AlternativeChannels.reset();
            Function1<String, Unit> callback4 = this.logger;
            if (callback4 != null) {
                callback4.invoke("\ud83c\udfc1 finished");
            }
            // Cleared only after a successful apply. A background run that found the lock busy
            // keeps it set for the next attempt.
            this.pendingUpdate = false;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from Semaphore.acquire) without wrapping them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw rethrow(x) so the compiler
        // accepts the statement as terminal.
        throw (T) thrown;
    }
}
