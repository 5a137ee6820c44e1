/*
 * Keeps each channel's stored settings (assigned number, sort order, favourite mark) and each
 * category's labels in two locked caches, and resolves channel numbers against them.
 * reloadFromPrefs fills both caches from the saved JSON strings. The static helpers read or write
 * the settings of a channel's whole alternative group, or of the channel alone when it has no
 * group, and every write asks persistThrottle for a delayed save. Throttler merges bursts of
 * requests into one delayed run of its action. onStart loads the profiles and the caches, then
 * schedules MemoryMonitor, which drops expired StudioCache entries and reports memory use when it
 * changes.
 */
package app.channels;

import android.util.JsonReader;

import analytics.AnalyticsTracker;
import app.tasks2.ParserCallback;
import app.collections.CollectionUtils;
import app.collections.EmptyMaps;
import app.collections.MapUtils;
import app.playstate.CacheEntry;
import app.playstate.ConfigLoader;
import app.playstate.ConfigRegistry;
import app.core2.JsonReaders;
import app.core2.LockedCache;
import app.core2.NetworkUtils;
import collections.ChannelLists;
import flags.FeatureFlags;
import kotlin.jvm.functions.Function0;
import app.lang.Lazy;
import app.lang.Pair;
import kotlin.Unit;
import math.DoubleRounding;
import app.model2.Channel;
import app.model2.Channel2;
import model.DefaultCategories;
import app.iptv.JsonDispatcher;
import app.playback.CategoryType;
import app.playback.EventLog;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.StudioCache;
import tasks.ChannelListSupplier;
import tasks.ChannelRefreshTask;
import app.tasks.TaskRunner;
import tasks.TotalRamSupplier;
import app.tasks.UiActionTask;
import app.units.UnitLabels;
import player.StringFormat;
import app.util.ObjectUtils;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

public final class ChannelCache extends TaskScheduler2 {

    /**
     * Set by reloadFromPrefs to the load time, corrected by NetworkUtils.clockOffset, the same
     * corrected clock that Throttler and MemoryMonitor compare against.
     */
    public long nextRefreshTime;

    /**
     * Channel settings keyed by the keys of the stored settings map; reloadFromPrefs replaces this
     * whole cache with a new one.
     */
    public LockedCache<String, ChannelInfo> channelSettings = new LockedCache<>(300, 2);

    /**
     * Category labels, keyed as metaFor builds its keys ("/sys/" plus the type for system
     * categories, otherwise the category id).
     */
    public LockedCache<String, ChannelMeta> channelLabels = new LockedCache<>(20, 2);

    /**
     * Saves the channel settings at most once per 500 ms window; setMarked and setNumber request
     * it once for each channel they change.
     */
    public final Throttler persistThrottle;
    /**
     * Runs the list refresh at most once per 250 ms window; every refresh alias below ends in
     * scheduleRefresh, which requests it.
     */
    public final Throttler refreshThrottle;
    /** The save throttle under the names that the channel actions use. */
    public final Throttler saver;
    public final Throttler saveTask;
    /** This cache under the name that the channel edits tell their changes to. */
    public final ChannelCache changes = this;
    public final Throttler pending;
    /** The save throttle under the name that the track selection saves through. */
    public final Throttler settingsSaver;
    /** The save throttle under the name that the channel pick persists through. */
    public final Throttler store;

    /**
     * Both throttles are built here, so the alias fields below can only be assigned after them.
     */
    public ChannelCache() {
        System.currentTimeMillis();
        this.persistThrottle = new ChannelCache.Throttler((long) Integer.valueOf(500), new UiActionTask(11, this));
        this.refreshThrottle = new ChannelCache.Throttler((long) Integer.valueOf(250), new ChannelRefreshTask(14, this));
        // All five alias fields refer to the same Throttler, so a request through any of them
        // shares one nextRun and one pending save.
        this.saver = this.persistThrottle;
        this.saveTask = this.persistThrottle;
        this.pending = this.persistThrottle;
        this.settingsSaver = this.persistThrottle;
        this.store = this.persistThrottle;
    }

    /** The channel numbering's lookup and assignment, under the names that the number dialog calls. */
    public final Channel2 find(int number, boolean fallbackToDefault, Channel category) {
        return findChannelByNumber(number, fallbackToDefault, category);
    }

    /** The channel with the given number: see findChannelByNumber. */
    public static Channel2 findChannel(int number, boolean fallbackToDefault, Channel category) {
        return findChannelByNumber(number, fallbackToDefault, category);
    }

    /**
     * Looks the number up in a fixed order: favourites position, then category position, then
     * assigned numbers, then default numbers; the first match wins.
     */
    public static Channel2 findChannelByNumber(int number, boolean fallbackToDefault, Channel category) {
        // Only 1 to 9999 are numbers; 0, negatives and 10000 or more give null at once.
        if (1 <= number && number < 10000) {
            if (FeatureFlags.favoritesNumbering) {
                if (BaseApplication.AppAccess.get().isTrialActive()) {
                    // With favourites numbering and an active trial, number n is the n-th
                    // favourite, so 1 is list index 0; a number past the list's end falls through
                    // to the later searches.
                    List list = ChannelLists.channelsOf(Services.channelStore, (Channel) DefaultCategories.favorites.getValue(), false, 62);
                    int size = list.size();
                    int index = number - 1;
                    if (index >= 0 && index < size) {
                        return (Channel2) list.get(index);
                    }
                }
            }
            if (FeatureFlags.categoryNumbering) {
                if (BaseApplication.AppAccess.get().isTrialActive() && category != null) {
                    // Category numbering is position based as well, but when it applies a number
                    // outside the category list gives null rather than falling through to the
                    // assigned numbers.
                    List list = ChannelLists.channelsOf(Services.channelStore, category, false, 62);
                    int size = list.size();
                    int index = number - 1;
                    if (index >= 0 && index < size) {
                        return (Channel2) list.get(index);
                    }
                    return null;
                }
            }
            // The full channel list is only built when one of the searches below needs it.
            Lazy<?> allChannels = new Lazy<>(new ChannelListSupplier(20));
            // A number set by the user in the channel's settings wins over a channel's default
            // number, so this loop runs before the fallback below.
            for (Object item : (Iterable<?>) allChannels.getValue()) {
                Channel2 channel = (Channel2) item;
                Integer assigned = channel.settings().number;
                if (assigned != null && assigned.intValue() == number) {
                    return channel;
                }
            }
            // Both loops read the same Lazy, so the full list is built at most once per call.
            if (fallbackToDefault) {
                for (Object item : (Iterable<?>) allChannels.getValue()) {
                    Channel2 channel = (Channel2) item;
                    if (channel.number == number) {
                        return channel;
                    }
                }
                return null;
            }
            return null;
        }
        return null;
    }

    /**
     * The smallest default order across the channel's alternative group, or the channel's own
     * order when it has no group.
     */
    public static int minOrder(Channel2 channel) {
        Iterable alternatives = AlternativeChannels.alternativesOf(channel);
        if (alternatives == null) {
            return channel.order;
        }
        Iterator iterator = alternatives.iterator();
        // A group that exists but is empty has no minimum, so this throws rather than returning a
        // made-up order.
        if (!iterator.hasNext()) {
            throw new NoSuchElementException();
        }
        int min = ((Channel2) iterator.next()).order;
        while (iterator.hasNext()) {
            int next = ((Channel2) iterator.next()).order;
            if (min > next) {
                min = next;
            }
        }
        return min;
    }

    /**
     * The smallest order the user set across the group, or null when none set one; for orders
     * null, 5 and 3 the result is 3.
     */
    public static Integer minRank(Channel2 channel) {
        Iterable alternatives = AlternativeChannels.alternativesOf(channel);
        if (alternatives == null) {
            return channel.settings().order;
        }
        Iterator iterator = alternatives.iterator();
        if (!iterator.hasNext()) {
            throw new NoSuchElementException();
        }
        Integer first = ((Channel2) iterator.next()).settings().order;
        // A missing order counts as Integer.MAX_VALUE so it never wins, and a minimum that stays
        // MAX_VALUE turns into null below.
        int min = first != null ? first.intValue() : Integer.MAX_VALUE;
        while (iterator.hasNext()) {
            Integer next = ((Channel2) iterator.next()).settings().order;
            int value = next != null ? next.intValue() : Integer.MAX_VALUE;
            if (min > value) {
                min = value;
            }
        }
        if (min != Integer.MAX_VALUE) {
            return min;
        }
        return null;
    }

    /**
     * True when the channel, or any member of its alternative group, is marked; an empty group
     * gives false.
     */
    public static boolean isMarked(Channel2 channel) {
        List alternatives = AlternativeChannels.alternativesOf(channel);
        if (alternatives == null) {
            return ObjectUtils.areEqual(channel.settings().marked, Boolean.TRUE);
        }
        if (!alternatives.isEmpty()) {
            Iterator iterator = alternatives.iterator();
            while (iterator.hasNext()) {
                if (ObjectUtils.areEqual(((Channel2) iterator.next()).settings().marked, Boolean.TRUE)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A marked channel is a favourite; the name that the list labels use. */
    public static boolean isFavorite(Channel2 channel) {
        return isMarked(channel);
    }

    /** setMarked under the name that the channel menu's "add to favourites" row uses. */
    public static void updateChannel(Channel2 channel, boolean favorite) {
        setMarked(channel, favorite);
    }

    /** setMarked under the name that the player's favourite key uses. */
    public static void setFavorite(Channel2 channel, boolean favorite) {
        setMarked(channel, favorite);
    }

    /**
     * Marks or unmarks the channel's whole alternative group together, so isMarked gives the same
     * answer for every member.
     */
    public static void setMarked(Channel2 channel, boolean marked) {
        Iterable alternatives = AlternativeChannels.alternativesOf(channel);
        if (alternatives == null) {
            ChannelInfo info = channel.settings();
            // Unmarking stores null rather than FALSE, so an unmarked channel carries no marked
            // value and isMarked sees only Boolean.TRUE as marked.
            info.marked = marked ? Boolean.TRUE : null;
            Services.channelCache.persistThrottle.request();
            return;
        }
        for (Channel2 alternative : (Iterable<Channel2>) alternatives) {
            ChannelInfo info = alternative.settings();
            info.marked = marked ? Boolean.TRUE : null;
            // Requesting once per member is harmless: requests after the first within the 500 ms
            // window return without scheduling a second save.
            Services.channelCache.persistThrottle.request();
        }
    }

    /**
     * Bit 2 of the mask drops the category, bit 4 enables the list based numbering.
     */
    public static int getChannelNumber(ChannelCache cache, Channel2 channel, Channel category, int defaultsMask) {
        return resolveNumber(cache, channel, category, defaultsMask);
    }

    /**
     * Bit 2 of the mask drops the category, bit 4 enables the list based numbering.
     */
    public static int resolveNumber(ChannelCache cache, Channel2 channel, Channel category, int defaultsMask) {
        // With bit 2 set the category is dropped, so list numbering below counts in the favourites
        // path with no category.
        if ((defaultsMask & 2) != 0) {
            category = null;
        }
        boolean useListNumbering = (defaultsMask & 4) != 0;
        boolean premium = BaseApplication.AppAccess.get().isTrialActive();
        // Position based numbering applies only when bit 4 is set, its feature flag is on and the
        // trial is active; category numbering is checked before favourites numbering.
        if (useListNumbering && FeatureFlags.categoryNumbering && premium) {
            return channel.numberIn(category);
        }
        if (useListNumbering && FeatureFlags.favoritesNumbering && premium
                && (category == null || category.type == CategoryType.Favorite)) {
            return channel.numberIn(category);
        }
        // A channel without a group is treated as a group of one, so the same minimum search
        // serves both cases.
        Iterable group = AlternativeChannels.alternativesOf(channel);
        if (group == null) {
            group = Collections.singletonList(channel);
        }
        Iterator iterator = group.iterator();
        if (!iterator.hasNext()) {
            throw new NoSuchElementException();
        }
        Integer first = ((Channel2) iterator.next()).settings().number;
        int min = first != null ? first.intValue() : Integer.MAX_VALUE;
        while (iterator.hasNext()) {
            Integer next = ((Channel2) iterator.next()).settings().number;
            int value = next != null ? next.intValue() : Integer.MAX_VALUE;
            if (min > value) {
                min = value;
            }
        }
        // An assigned number anywhere in the group wins; for assigned numbers null, 7 and 4 the
        // result is 4.
        if (min != Integer.MAX_VALUE) {
            return min;
        }
        // No number assigned: fall back to the default numbers, where 0 means none.
        Iterator defaults = group.iterator();
        if (!defaults.hasNext()) {
            throw new NoSuchElementException();
        }
        int defaultNumber = ((Channel2) defaults.next()).number;
        // A default of 0 counts as 10000 so it loses to any real number: defaults 0 and 12 give
        // 12, and all zeros give 10000, outside the 1 to 9999 range of valid numbers.
        if (defaultNumber == 0) {
            defaultNumber = 10000;
        }
        while (defaults.hasNext()) {
            int next = ((Channel2) defaults.next()).number;
            if (next == 0) {
                next = 10000;
            }
            if (defaultNumber > next) {
                defaultNumber = next;
            }
        }
        return defaultNumber;
    }

    /**
     * The largest order the user set across the group, with a missing order counting as 0, so a
     * group with no orders gives 0.
     */
    public static int maxPosition(Channel2 channel) {
        Iterable alternatives = AlternativeChannels.alternativesOf(channel);
        if (alternatives == null) {
            Integer position = channel.settings().order;
            if (position != null) {
                return position;
            }
            return 0;
        }
        Iterator iterator = alternatives.iterator();
        if (!iterator.hasNext()) {
            throw new NoSuchElementException();
        }
        Integer first = ((Channel2) iterator.next()).settings().order;
        int max = first != null ? first : 0;
        while (iterator.hasNext()) {
            Integer next = ((Channel2) iterator.next()).settings().order;
            int value = next != null ? next : 0;
            if (max < value) {
                max = value;
            }
        }
        return max;
    }

    /**
     * Profiles are loaded before the caches; any exception is logged, so a failed load skips the
     * MemoryMonitor scheduling instead of ending the start.
     */
    @Override
    public final void onStart() {
        try {
            ProfileManager.loadProfiles();
            this.reloadFromPrefs();
            long delay = 60 * 1000L;
            TaskScheduler2.scheduleWithDefaults(this, delay, ChannelCache.MemoryMonitor.INSTANCE, 5);
        } catch (Exception e) {
            EventLog.logException(e);
        }
    }

    /**
     * Stopping schedules the same one minute MemoryMonitor run that onStart does.
     */
    @Override
    public final void onStop() {
        long delay = 60 * 1000L;
        TaskScheduler2.scheduleWithDefaults(this, delay, ChannelCache.MemoryMonitor.INSTANCE, 5);
    }

    /**
     * Gives the labels of a category and creates an empty entry on first use, so callers can edit
     * the returned ChannelMeta in place.
     */
    public final ChannelMeta metaFor(Channel category) {
        if (category == null) {
            // A null category gets a new "?" entry that is never put in the cache, so edits to it
            // are not kept.
            return new ChannelMeta("?");
        }
        String key;
        // System categories share one key per type, so their labels do not depend on an id.
        if (category.type.isSystem()) {
            key = "/sys/" + category.type;
        } else {
            key = category.id;
        }
        LockedCache<String, ChannelMeta> cache = this.channelLabels;
        ChannelMeta meta = (ChannelMeta) cache.get(key);
        // The new entry is put and the cached size updated under the cache's lock, keeping size
        // equal to the map's size.
        if (meta == null) {
            cache.lock.lock();
            try {
                meta = new ChannelMeta(key);
                cache.map.put(key, meta);
                cache.size = cache.map.size();
            } finally {
                cache.lock.unlock();
            }
        }
        return meta;
    }

    /**
     * The times of the last channel, guide, logo and VOD list loads; resetting them makes each
     * list load again in full on the next start. lastReset is when that was last asked for.
     */
    public final RefreshTimer channelsTimer = new RefreshTimer("channels");
    public final RefreshTimer epgTimer = new RefreshTimer("epg");
    public final RefreshTimer logosTimer = new RefreshTimer("logos");
    public final RefreshTimer vodTimer = new RefreshTimer("vod");
    public long lastReset;

    /** The stored time of one list's last load, kept as a global setting under its own key. */
    public static final class RefreshTimer {
        public final String key;

        public RefreshTimer(String name) {
            this.key = "last_load_" + name;
        }

        /**
         * Gives 0 when no time is stored or the stored text is not a number, so such a list counts
         * as never loaded.
         */
        public final long lastRun() {
            String value = ConfigLoader.getGlobalString(this.key);
            try {
                return value != null ? Long.parseLong(value) : 0L;
            } catch (NumberFormatException e) {
                return 0L;
            }
        }

        public final void mark(long time) {
            ConfigLoader.putGlobalString(this.key, String.valueOf(time));
        }

        /**
         * Storing null removes the time, so lastRun gives 0 until mark is called again.
         */
        public final void reset() {
            ConfigLoader.putGlobalString(this.key, null);
        }
    }

    /** reloadFromPrefs under the name that the backup restore calls. */
    public final void reload() {
        reloadFromPrefs();
    }

    /**
     * Rebuilds both caches from the stored settings; each stored value is a JSON object string,
     * and an entry that fails to parse, has an empty id, or holds nothing is left out.
     */
    public final void reloadFromPrefs() {
        CacheEntry settingsEntry = ConfigLoader.load(ConfigRegistry.channelSettings, null);
        Map empty = EmptyMaps.INSTANCE;
        Map settingsValues;
        // A missing entry or missing value map is read as the shared empty map, giving an empty
        // cache.
        if (settingsEntry == null || (settingsValues = settingsEntry.extras) == null) {
            settingsValues = empty;
        }
        ArrayList settingsPairs = new ArrayList<>();
        for (Map.Entry entry : (Set<Map.Entry>) settingsValues.entrySet()) {
            String value = (String) entry.getValue();
            ChannelInfo info;
            try {
                info = new ChannelInfo("");
                HashMap extras = new HashMap<>();
                // Each value is read leniently, and JsonDispatcher puts the fields it does not
                // know into extras.
                JsonReader reader = JsonReaders.lenientStringReader(value);
                try {
                    JsonReaders.readObjectFields(reader, new JsonDispatcher(info, reader, extras, 4));
                } catch (Throwable e) {
                    // Close the reader without hiding the original failure.
                    Closeables.closeFinally(reader, e);
                    throw e;
                }
                reader.close();
                // An entry with no extra fields shares the empty map instead of keeping its own
                // empty HashMap.
                info.extras = extras.isEmpty() ? empty : extras;
                // An entry whose JSON has no id is dropped.
                if (info.id.length() <= 0) {
                    info = null;
                }
            } catch (Exception e) {
                NetworkUtils.reportException(e, null);
                info = null;
            }
            // Entries that parse but hold no settings are dropped as well, so the cache keeps only
            // channels with something stored.
            if (info != null && info.isEmpty()) {
                info = null;
            }
            if (info != null) {
                settingsPairs.add(new Pair<>(entry.getKey(), info));
            }
        }
        Map settingsMap = MapUtils.toMap(settingsPairs);
        // The new cache replaces the old one, so a channel missing from storage has no settings
        // afterwards.
        this.channelSettings = new LockedCache<>(settingsMap);

        CacheEntry labelsEntry = ConfigLoader.load(ConfigRegistry.channelLabels, null);
        Map labelValues = empty;
        if (labelsEntry != null) {
            Map<String, String> values = labelsEntry.extras;
            if (values != null) {
                labelValues = values;
            }
        }
        ArrayList labelPairs = new ArrayList<>();
        for (Map.Entry entry : (Set<Map.Entry>) labelValues.entrySet()) {
            String value = (String) entry.getValue();
            ChannelMeta meta;
            try {
                meta = new ChannelMeta("");
                JsonReader reader = JsonReaders.lenientStringReader(value);
                try {
                    JsonReaders.readObjectFields(reader, new ParserCallback(meta, 8, reader));
                } catch (Throwable e) {
                    Closeables.closeFinally(reader, e);
                    throw e;
                }
                reader.close();
                // The labels are read the same way as the settings: an entry with an empty
                // channelId, a parse failure or no content is dropped.
                if (meta.channelId.length() <= 0) {
                    meta = null;
                }
            } catch (Exception e) {
                NetworkUtils.reportException(e, null);
                meta = null;
            }
            if (meta != null && meta.isEmpty()) {
                meta = null;
            }
            if (meta != null) {
                labelPairs.add(new Pair<>(entry.getKey(), meta));
            }
        }
        Map labelMap = MapUtils.toMap(labelPairs);
        this.channelLabels = new LockedCache<>(labelMap);
        // Set only after both caches have been rebuilt.
        this.nextRefreshTime = System.currentTimeMillis() + NetworkUtils.clockOffset;
    }

    public final void scheduleRefresh() {
        this.refreshThrottle.request();
    }

    /** Schedules the throttled refresh after a category label edit; the names that the edits call. */
    public final void refresh() {
        scheduleRefresh();
    }

    public final void requestRefresh() {
        scheduleRefresh();
    }

    /**
     * Refreshes the lists from the shared channel cache after a provider change; with persist set,
     * the channel settings are saved first.
     */
    public static void cacheAndNotify(boolean persist) {
        // With persist set, the provider's notifyChanged runs, otherwise its requestRefresh.
        if (persist) {
            TaskScheduler.provider.notifyChanged();
        } else {
            TaskScheduler.provider.requestRefresh();
        }
    }

    /** After a channel's settings change: save them and refresh the lists that show them. */
    public final void notifyChanged() {
        this.persistThrottle.request();
        scheduleRefresh();
    }

    public final void saveGroups() {
        scheduleRefresh();
    }

    /** Stores the category labels after a change (the throttled label save). */
    public final void commit() {
        scheduleRefresh();
    }

    /** The labels of a category, as metaFor gives them. */
    public final ChannelMeta settingsFor(Channel category) {
        return metaFor(category);
    }

    /**
     * Assigns number to the channel's whole alternative group; a number outside 1 to 9999 clears
     * the assigned number, and the channel that held the number before loses it.
     */
    public final void setNumber(int number, Channel2 channel) {
        String key;
        AlternativeChannels.AlternativeGroup group;
        Channel2 head;
        // The group's head is used for the checks below; a channel with no group entry, or a group
        // without a head, stands for itself.
        if (AlternativeChannels.store.byChannel.isEmpty()
                || (key = (String) AlternativeChannels.store.byChannel.get(channel)) == null
                || (group = AlternativeChannels.store.byKey.get(key)) == null
                || (head = group.head) == null) {
            head = channel;
        }
        // Out of range numbers become 0, which later stores null, so the channel falls back to its
        // default number.
        if (1 > number || number >= 10000) {
            number = 0;
        }
        // Mask 6 drops the category and allows list numbering; when the resolved number already
        // equals the target, nothing is written or saved.
        if (resolveNumber(this, head, null, 6) != number) {
            // Searching without the default fallback finds only assigned or position numbers, so a
            // channel that merely has the same default number is left alone; for 0 this gives null
            // and nothing is cleared.
            Channel2 previous = findChannelByNumber(number, false, null);
            if (previous != null && !previous.equals(head)) {
                ChannelInfo info = previous.settings();
                if (info.number != null) {
                    info.number = null;
                    Services.channelCache.persistThrottle.request();
                }
            }
            // The group is looked up from the given channel, but without a group only the head is
            // changed.
            Iterable alternatives = AlternativeChannels.alternativesOf(channel);
            for (Iterator iterator = (alternatives == null ? Collections.singletonList(head) : alternatives).iterator(); iterator.hasNext();) {
                Channel2 alternative = (Channel2) iterator.next();
                ChannelInfo info = alternative.settings();
                // For example setNumber(5, c) when d had 5 assigned: d's number is cleared, then
                // every member of c's group gets 5.
                info.number = number == 0 ? null : number;
                Services.channelCache.persistThrottle.request();
            }
        }
    }

    /**
     * Delays an action by intervalMs and merges the requests in between: the first request
     * schedules one run and later ones are dropped until that time passes.
     */
    public static final class Throttler {

        /**
         * The corrected time at which the scheduled run is due; a value in the future means a run
         * is already waiting.
         */
        public volatile long nextRun;
        public final long intervalMs;
        public final Function0<Unit> action;

        public Throttler(long intervalMs, Function0 action) {
            this.intervalMs = intervalMs;
            this.action = action;
        }

        /** request under the name that the player's key actions use. */
        public final void invoke() {
            request();
        }

        /**
         * Many aliases below end here, so every caller shares one schedule per Throttler.
         */
        public final void request() {
            long nextRun = this.nextRun;
            // A request made while a run is pending is dropped: with 500 ms, requests at 0, 100
            // and 400 ms give one run near 500 ms.
            if (nextRun > System.currentTimeMillis() + NetworkUtils.clockOffset) {
                // Already scheduled.
                return;
            }
            // nextRun is set before scheduling, so a request arriving meanwhile already sees the
            // pending run.
            this.nextRun = System.currentTimeMillis() + NetworkUtils.clockOffset + this.intervalMs;
            NetworkUtils.scheduleDelayed(this.intervalMs, new TaskRunner(11, this));
        }

        /** request under the name that the channel-settings pruning uses. */
        public final void run() {
            request();
        }

        /** The same as request, under the names that some callers use. */
        public final void schedule() {
            request();
        }

        public final void trigger() {
            request();
        }

        /** request under the names that the renumbering and the channel-list start use. */
        public final void runIfDue() {
            request();
        }

        public final void onStart() {
            request();
        }

        /** persist under the name that the EPG mapping uses. */
        public final void flush() {
            persist();
        }

        /** request under the name that the track selection uses. */
        public final void save() {
            request();
        }

        /** persist under the name that the channel pick uses. */
        public final void persistChannelInfoSync() {
            persist();
        }

        /** Runs the action now, without waiting for the interval. */
        public final void persist() {
            // Runs on the caller's thread and leaves nextRun as it is, so a run already scheduled
            // still happens after this one.
            action.invoke();
        }
    }

    /**
     * Drops expired StudioCache entries, then reports memory use to analytics when the rounded
     * value differs from the last one reported.
     */
    public static final class MemoryMonitor implements Runnable {

        /**
         * The last value reported, shared by every run, so an unchanged value sends no event.
         */
        public static int lastMb;
        public static final ChannelCache.MemoryMonitor INSTANCE = new ChannelCache.MemoryMonitor();
        public static final Lazy totalRam;

        static {
            // The total RAM is read once, on first use, and then reused.
            totalRam = new Lazy<>(new TotalRamSupplier(25));
        }

        @Override
        public final void run() {
            // Expired entries are collected first and removed afterwards, so EntryStore.entries is
            // not changed while it is being iterated.
            ArrayList expired = new ArrayList<>();
            for (StudioCache.EntryStore.Entry entry : StudioCache.EntryStore.entries) {
                if (entry.expiresAt < System.currentTimeMillis() + NetworkUtils.clockOffset) {
                    expired.add(entry);
                }
            }
            ArrayList keys = new ArrayList<>(CollectionUtils.collectionSize(expired));
            for (Object entry : expired) {
                keys.add(((StudioCache.EntryStore.Entry) entry).key);
            }
            if (!keys.isEmpty()) {
                for (Object key : keys) {
                    StudioCache.EntryStore.remove((String) key);
                }
            }

            Runtime runtime = Runtime.getRuntime();
            long totalMemory = runtime.totalMemory();
            long megabyte = 1000000;
            // Used memory in whole megabytes (10^6 bytes) divided by 20; for 900 MB total and 770
            // MB free this is 130 / 20 = 6.5.
            double usage = (totalMemory / megabyte - runtime.freeMemory() / megabyte) / 20.0;
            RoundingMode mode = RoundingMode.UP;
            // An exponent above 1023 means infinite or NaN, which cannot be rounded to an int.
            if (Math.getExponent(usage) > 1023) {
                throw new ArithmeticException("input is infinite or NaN");
            }
            double rounded;
            switch (mode) {
                case UNNECESSARY:
                    if (!DoubleRounding.isMathematicalInteger(usage)) {
                        throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                    }
                    rounded = usage;
                    break;
                case FLOOR:
                    if (!(usage >= 0.0) && !DoubleRounding.isMathematicalInteger(usage)) {
                        rounded = (long) usage - 1L;
                        break;
                    }
                    rounded = usage;
                    break;
                case CEILING:
                    if (!(usage <= 0.0) && !DoubleRounding.isMathematicalInteger(usage)) {
                        rounded = (long) usage + 1L;
                        break;
                    }
                    rounded = usage;
                    break;
                case DOWN:
                    rounded = usage;
                    break;
                // With mode fixed to UP this case rounds away from zero: 6.5 becomes 7, while 7.0
                // stays 7.
                case UP:
                    if (DoubleRounding.isMathematicalInteger(usage)) {
                        rounded = usage;
                        break;
                    }
                    rounded = (long) usage + (usage > 0.0 ? 1 : -1);
                    break;
                case HALF_EVEN:
                    rounded = Math.rint(usage);
                    break;
                case HALF_UP:
                    rounded = Math.rint(usage);
                    if (Math.abs(usage - rounded) == 0.5) {
                        rounded = Math.copySign(0.5, usage) + usage;
                    }
                    break;
                case HALF_DOWN:
                    rounded = Math.rint(usage);
                    if (Math.abs(usage - rounded) == 0.5) {
                        rounded = usage;
                    }
                    break;
                default:
                    throw new AssertionError();
            }
            // The rounded value must fit an int before the cast below.
            if (!(rounded < 2.147483648E9 & rounded > -2.147483649E9)) {
                throw new ArithmeticException("rounded value is out of range for input " + usage + " and rounding mode "
                        + mode);
            }
            int mb = (int) rounded;
            // Nothing is sent while the rounded value stays the same between runs.
            if (mb != lastMb) {
                lastMb = mb;
                String usedFmt = StringFormat.withUnit(mb, "Mb");
                String[] pool = UnitLabels.labels;
                // Both events use the same name, built by Closeables.hiddenString from
                // UnitLabels.labels; only the parameter differs.
                AnalyticsTracker.track(Closeables.hiddenString(199277892599808L, pool), Collections.singletonMap("used_ram", usedFmt));
                Lazy total = MemoryMonitor.totalRam;
                // The second event is sent when 1000000 times mb is more than 0.6 times the total
                // RAM value; its percentage is mb * 100000000 divided by the total.
                if (1000000 * mb > ((Number) total.getValue()).doubleValue() * 0.6) {
                    String usageFmt = StringFormat.withUnit(mb * 100000000 / ((Number) total.getValue()).intValue(), "%");
                    AnalyticsTracker.track(Closeables.hiddenString(199277892599808L, pool), Collections.singletonMap("high_ram_usage", usageFmt));
                }
            }
        }
    }

    /** The provider selection changed: the alternative channel groups are built again. */
    public static void invalidate() {
        AlternativeChannels.reset();
    }
}
