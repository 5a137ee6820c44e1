/*
 * Performs one EPG update for an EpgSession, and the constructor runs it at once. load first
 * decides whether an update is due. It then builds a default channel index plus one index per
 * provider id, gathers provider and extra sources, records channel-to-source links and loads the
 * sources through TaskScheduler. Finally it saves overrides, the completion time and statistics
 * and starts follow-up refreshes. Every step appends progress text to the session's keys list,
 * which serves as the load log. Listener is the callback that receives each channel's parsed
 * programme list.
 */
package app.epg.search;

import app.tasks.ConfigValueSupplier;
import app.tasks.StartupTask;

import android.util.SparseArray;

import appnovatica.tv.R;

import app.serial.StringUtils;

import app.tasks2.ActionDispatcher2;
import app.tasks2.EntryFormatter;
import app.tasks2.MenuAction;
import app.tasks2.ModalController;

import app.iptv.ChannelComparator;
import app.iptv.DispatchTask;

import app.core.DeviceInfo;
import app.core.TimeFormats;
import app.core.UiHelper;
import app.core.VpnState;
import app.http.HttpFetcher;

import app.channels.Catalog;
import app.channels.Closeables;
import app.channels.EpgRepository;
import app.channels.KeyValueStore;
import app.channels.PlaybackEvents;
import app.channels.ProgrammeLoader;
import app.channels.TaskScheduler;

import app.core2.LockedCache;
import app.core2.NetworkUtils;

import app.settings.AppFlags;
import app.settings.AppSettings;
import app.settings.Settings2;

import app.actions.ProviderFlags;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.StudioCache;

import app.playback.EventLog;
import app.playback.PlaylistStore;

import app.units.UnitLabels;

import app.playstate.CacheEntry;
import app.playstate.ConfigLoader;
import app.playstate.ConfigRegistry;

import app.model2.Channel;
import app.model2.Channel2;

import app.collections.CapacityUtils;
import app.collections.CollectionUtils;
import app.sequences.LazyIterable;
import app.collections.ListUtils;

import player.StringFormat;

import app.lang.Lazy;
import app.lang.Pair;
import app.lang.Triple;

import app.util.ObjectUtils;

import app.text.Concat;

import app.text.StringChecks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EpgListeners {
    /**
     * Session shared with every loader started from here. Its keys list is the log all steps
     * append to.
     */
    public final EpgSession state;

    public interface Listener {
        /**
         * The only abstract method, so implementers write just accept and the two defaults reach
         * it.
         */
        void accept(Channel2 channel, ArrayList arrayList);

        /** accept under the name that the provider parsers call. */
        default void onLoaded(Channel2 channel, ArrayList arrayList) {
            accept(channel, arrayList);
        }

        /** accept under the name that the channel JSON reader calls. */
        default void add(Channel2 channel, ArrayList arrayList) {
            accept(channel, arrayList);
        }
    }

    public EpgListeners(EpgSession epgSession) {
        boolean zLoad;
        this.state = epgSession;
        try {
            // The whole load runs synchronously inside the constructor, on the thread that creates
            // the object.
            zLoad = load();
        } catch (Exception e) {
            // Any exception is logged as its message followed by the "FAIL" marker, and then
            // counts as no load.
            this.state.keys.add("error with teleguide loading " + e.getMessage());
            this.state.keys.add("FAIL");
            EventLog.logException(e);
            zLoad = false;
        }
        // end_epg_load is logged only when load returned true, that is, when an update actually
        // ran.
        if (zLoad) {
            EventLog.logEvent("end_epg_load");
        }
    }

    // Tries the fallback urls of the source one by one while the read result is non-zero.
    public static void loadFallback(EpgChannel epgChannel, EpgSession epgSession, DispatchTask providerFactory, int i) {
        Iterable<String> iterableAsIterable;
        SparseArray<List<String>> sparseArray = epgChannel.groups;
        // Groups are looked up by index i. No groups, or no list for i, means nothing is tried.
        if (sparseArray != null) {
            iterableAsIterable = sparseArray.get(i);
        } else {
            iterableAsIterable = null;
        }
        Lazy lazy = NetworkUtils.sharedLogger;
        if (iterableAsIterable != null) {
            Iterator<String> it = iterableAsIterable.iterator();
            String strConcat;
            do {
                if (!it.hasNext()) {
                    return;
                }
                strConcat = it.next();
                String[] strArr = UnitLabels.labels;
                Closeables.hiddenString(11570641895424L, strArr);
                if (!StringChecks.startsWith(strConcat, Closeables.hiddenString(11587821764608L, strArr), false)) {
                    strConcat = Concat.of("http://", strConcat);
                }
                // Each attempt logs one line and builds a fresh parser from providerFactory. The
                // loop also ends once the urls run out.
                epgSession.keys.add("loading fallback of epg source " + epgChannel.getLabel() + "\u2026");
                Lazy lazy2 = NetworkUtils.sharedLogger;
            } while (new SourceReader(strConcat).readSource((XmltvParser) providerFactory.invoke(), epgSession, epgChannel, null) != 0);
        }
    }

    public final void loadSources(EpgSession epgSession, List<EpgChannel> list) {
        TaskScheduler taskScheduler = TaskScheduler.INSTANCE;
        LazyIterable lazyIterable = new LazyIterable(list);
        ActionDispatcher2 actionDispatcher2 = new ActionDispatcher2(epgSession, 8, this);
        // Sources are mapped through ActionDispatcher2 with a parallelism of 4 when parallel
        // loading is on, otherwise 1.
        int i = Settings2.parallelLoading.getBoolean(true) ? 4 : 1;
        taskScheduler.getClass();
        TaskScheduler.mapParallel(lazyIterable, actionDispatcher2, i);
    }

    public final boolean load() {
        CopyOnWriteArrayList<String> log = state.keys;
        // Wherever this class reads the current time, it adds NetworkUtils.lastErrorTime to
        // System.currentTimeMillis.
        log.add(android.support.v4.media.a_2.k("EPG loading started at ",
                TimeFormats.format(System.currentTimeMillis() + NetworkUtils.lastErrorTime, TimeFormats.dateFormat), " [",
                TimeFormats.formatRelative(System.currentTimeMillis() + NetworkUtils.lastErrorTime), "]"));
        // Time of the last update, stored under key "114". A value of 0 or below counts as never
        // updated in the skipInitialLoad check.
        long lastUpdate = KeyValueStore.getLong(TaskScheduler.settings, "114");
        List<PlaylistStore.PlaylistEntry> entries = PlaylistStore.activeItems;

        // Decides whether an update is due; null leaves it to the EPG snapshot age below.
        Boolean decision = Boolean.FALSE;
        // The checks below apply only if at least one active playlist url is not a local path.
        boolean hasNonLocal = false;
        for (PlaylistStore.PlaylistEntry entry : entries) {
            if (!HttpFetcher.isLocalPath(entry.url)) {
                hasNonLocal = true;
                break;
            }
        }
        // With every url local, or with bit 2 of the provider flags clear, decision stays FALSE
        // and no update runs.
        if (hasNonLocal && (ProviderFlags.flags & 2) == 2) {
            if (TaskScheduler.skipInitialLoad && lastUpdate <= 0L) {
                decision = Boolean.FALSE;
            } else if ((ProviderFlags.flags & 0x20) == 32) {
                decision = Boolean.TRUE;
            } else if (AppFlags.restrictedMode && AppSettings.requireVpn.isEnabled() && !VpnState.isConnected()) {
                decision = Boolean.FALSE;
            } else if (AppSettings.wifiOnly.isEnabled() && !DeviceInfo.isOnWifi()) {
                decision = Boolean.FALSE;
            } else if (StringUtils.hoursToMillis((int) Settings2.epgUpdateInterval.getLong(true)) + lastUpdate < System.currentTimeMillis() + NetworkUtils.lastErrorTime) {
                decision = Boolean.TRUE;
            } else {
                decision = null;
            }
        }
        boolean shouldUpdate;
        if (decision != null) {
            shouldUpdate = decision;
        } else {
            EpgRepository.Snapshot snapshot = EpgRepository.latest();
            // With no decision, an update runs only if lastUpdate is more than 4 hours newer than
            // the latest snapshot and over 30 minutes old. Without a snapshot, no update runs.
            if (snapshot != null && lastUpdate > StringUtils.hoursToMillis(4) + snapshot.timestamp) {
                shouldUpdate = StringUtils.minutesToMillis(30) + lastUpdate < System.currentTimeMillis() + NetworkUtils.lastErrorTime;
            } else {
                shouldUpdate = false;
            }
        }
        if (!shouldUpdate) {
            state.keys.add("no need for update");
            return false;
        }
        // Clears the 0x20 force bit so it doesn't force the next load too. MenuAction(23) is
        // dispatched only if the bit was set.
        int clearedFlags = ProviderFlags.flags & ~0x20;
        if (clearedFlags != ProviderFlags.flags) {
            ProviderFlags.flags = clearedFlags;
            PlaybackEvents.dispatch(new MenuAction(23));
        }

        Iterable categories = Catalog.categories(TaskScheduler.catalog, 5);
        ArrayList hiddenCategories = new ArrayList<>();
        for (Object category : categories) {
            // Only categories whose hidden option is exactly TRUE count. A null option keeps the
            // category visible.
            if (ObjectUtils.areEqual(((Channel) category).options().hidden, Boolean.TRUE)) {
                hiddenCategories.add(category);
            }
        }
        Set hiddenSet = ListUtils.toSet(hiddenCategories);
        Iterable allChannels = Catalog.channels(TaskScheduler.catalog, null, false, 51);
        ArrayList candidates = new ArrayList<>();
        for (Object item : allChannels) {
            Channel2 channel = (Channel2) item;
            // A channel is skipped if it is in a hidden category, has an "ext" attribute, or has
            // EPG explicitly disabled.
            if (ListUtils.contains(hiddenSet, channel.category) || channel.getAttribute("ext") != null
                    || ObjectUtils.areEqual(channel.settings().epgDisabled, Boolean.TRUE)) {
                continue;
            }
            candidates.add(item);
        }
        List sorted = ListUtils.sortedWith(candidates, new ChannelComparator(6));

        // Groups channels that carry a provider id into one index per provider.
        EpgSession session = state;
        ArrayList withProvider = new ArrayList<>();
        for (Object item : sorted) {
            // A channel with playlistId 0 gets no provider index but stays in the default index
            // built from sorted.
            if (((Channel2) item).playlistId != 0) {
                withProvider.add(item);
            }
        }
        ArrayList pairs = new ArrayList<>(CollectionUtils.sizeOrDefault(withProvider));
        for (int index = 0; index < withProvider.size(); index++) {
            Channel2 channel = (Channel2) withProvider.get(index);
            pairs.add(new Pair(channel.playlistId, channel));
        }
        // LinkedHashMap keeps providers in first-seen order and channels in sorted order. For
        // example, ids 3, 5, 3 for a, b, c give {3: [a, c], 5: [b]}.
        LinkedHashMap grouped = new LinkedHashMap<>();
        for (int index = 0; index < pairs.size(); index++) {
            Object pair = pairs.get(index);
            Integer key = ((Number) ((Pair) pair).first).intValue();
            Object bucket = grouped.get(key);
            if (bucket == null) {
                bucket = new ArrayList<>();
                grouped.put(key, bucket);
            }
            ((List) bucket).add(pair);
        }
        LinkedHashMap byProvider = new LinkedHashMap<>(CapacityUtils.mapCapacity(grouped.size()));
        for (Map.Entry entry : (Set<Map.Entry>) grouped.entrySet()) {
            Iterable value = (Iterable) entry.getValue();
            ArrayList channels = new ArrayList<>(CollectionUtils.sizeOrDefault(value));
            for (Pair pair : (Iterable<Pair>) value) {
                channels.add((Channel2) pair.second);
            }
            byProvider.put(entry.getKey(), channels);
        }
        for (Map.Entry entry : (Set<Map.Entry>) byProvider.entrySet()) {
            int providerId = ((Number) entry.getKey()).intValue();
            List value = (List) entry.getValue();
            // Provider indexes carry the flag true, and the default index below carries false.
            session.indexes.put(providerId, new EpgSession.EpgIndex(value, true));
        }
        session.defaultIndex = new EpgSession.EpgIndex(sorted, false);

        ArrayList providerSources = EpgChannel.EpgChannelLoader.buildChannelsFor(state, null);
        List extraSources = EpgChannel.EpgChannelLoader.collectSources(providerSources, state, true);
        EpgSession linkSession = state;
        // The concatenated list is used only to check that a linked source id exists.
        ArrayList allSources = ListUtils.plus(providerSources, extraSources);
        // "epgl" holds "<source id>:<epg id>" linking a channel to a source entry.
        for (Channel2 channel : (List<Channel2>) sorted) {
            String link = (String) ((Map) channel.settings().extras).get("epgl");
            Pair pair;
            if (link == null) {
                pair = null;
            } else {
                String before = StringChecks.substringBefore(link, ':');
                String after = StringChecks.substringAfter(':', link, link);
                pair = new Pair<>(before, after);
            }
            if (pair != null) {
                String sourceId = (String) pair.first;
                String epgId = (String) pair.second;
                // Without any source, no link can match, so the channel is skipped.
                if (allSources.isEmpty()) {
                    continue;
                }
                for (int index = 0; index < allSources.size(); index++) {
                    // Only the first source whose key equals the id adds a triple. A link naming
                    // no known source is dropped without a log line.
                    if (ObjectUtils.areEqual(sourceId, ((EpgChannel) allSources.get(index)).key)) {
                        linkSession.listeners.add(new Triple(channel, sourceId, epgId));
                        break;
                    }
                }
            }
        }
        state.keys.add(StringFormat.joinMixed(providerSources.size(), "will process ", extraSources.size(), " provider + ", " extra epg sources"));
        int total = extraSources.size() + providerSources.size();
        // With no sources at all, load returns false before anything is saved, so key "114" keeps
        // its old time.
        if (total < 1) {
            state.keys.add("Your playlist does not have any EPG source placed by your provider! Contact your provider, asking for an EPG source to configure, or setup a different EPG source.");
            return false;
        }
        EventLog.logEvent("start_epg_load", "manual", state.enabled);
        // Provider sources are started before extra sources, each list through loadSources.
        if (!providerSources.isEmpty()) {
            state.keys.add("load from provider sources\u2026");
            loadSources(state, providerSources);
        }
        if (!extraSources.isEmpty()) {
            state.keys.add("load from extra sources\u2026");
            loadSources(state, extraSources);
        }

        LockedCache overrides = state.lruCache;
        // An empty override cache counts as no overrides, and the stored config is left alone.
        if (overrides.size == 0) {
            overrides = null;
        }
        if (overrides != null) {
            CacheEntry current = ConfigLoader.get(ConfigRegistry.INSTANCE, null);
            // Starts from the current config's extras, or an empty entry's extras when none
            // exists. Overrides are then put on top, so on a clashing key the override wins.
            Map values = (current == null ? new CacheEntry(null, null, null, 15) : current).extras;
            Map merged = new LinkedHashMap<>(values);
            for (LockedCache.CacheEntry entry : (List<LockedCache.CacheEntry>) overrides.entries()) {
                merged.put((String) entry.key, (String) entry.value);
            }
            ConfigRegistry.INSTANCE.save(new CacheEntry(null, merged, null, 11));
        }

        Long savedAt = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
        ConfigLoader.put("114", savedAt.toString());
        long finishedAt = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
        EpgSession statsSession = state;
        // Elapsed time runs from the session's expiryTime to now. Integer division truncates it to
        // whole seconds, so 61999 ms becomes 61.
        long elapsed = finishedAt - statsSession.expiryTime;
        long thousand = 1000;
        long seconds = elapsed / thousand;
        int count = statsSession.pendingCount.get();
        // Statistics are stored only above 1000 records. For example, 2500 records in 61 s give
        // "2500//61/" followed by the current epoch seconds.
        if (count > 1000) {
            ConfigLoader.put("92", count + "//" + seconds + "/" + (int) ((System.currentTimeMillis() + NetworkUtils.lastErrorTime) / thousand));
            ConfigLoader.put("139", ListUtils.joinToString(PlaylistStore.activeItems, ",", null, null, new EntryFormatter(26), 30));
        }
        state.keys.add("all data saved, " + count + " records processed in " + seconds + " seconds");
        // The args hold label and value pairs. Minutes are rounded, so 90 s gives 1.5 and then 2.
        // Thousands use integer division, so 2500 gives 2.
        Object[] args = new Object[6];
        String[] labels = UnitLabels.labels;
        String eventName = Closeables.hiddenString(201717434023936L, labels);
        args[0] = Closeables.hiddenString(201764678664192L, labels);
        args[1] = total;
        args[2] = Closeables.hiddenString(201799038402560L, labels);
        args[3] = Math.round(seconds / 60.0);
        args[4] = Closeables.hiddenString(201833398140928L, labels);
        int thousands = count / 1000;
        args[5] = thousands;
        EventLog.logEvent(eventName, args);
        // The toast appears only for an enabled session when the app is not quiet, and shows
        // thousands with a K, such as "2K".
        if (state.enabled && !StudioCache.quiet) {
            UiHelper.showToast(null,
                    BaseApplication.AppAccess.get().getString(R.string.info_teleguide_loaded) + " " + thousands
                    + "K", null);
        }
        if (count > 0) {
            state.keys.add("OK");
        } else {
            state.keys.add("EMPTY, no EPG data in your sources! Configure an EPG source from your IPTV provider!");
        }
        Long delay = StringUtils.minutesToMillis(2);
        ConfigValueSupplier task = new ConfigValueSupplier(19);
        // This follow-up task is scheduled two minutes out whatever the record count.
        TaskScheduler.schedule(delay, task);
        // The four follow-ups below run only when at least one record was processed.
        if (count > 0) {
            ProgrammeLoader.refresh();
        }
        if (count > 0) {
            new EpgRefresher(null).refresh(false);
        }
        if (count > 0) {
            ModalController.clearShowCache();
        }
        if (count > 0) {
            NetworkUtils.runOnMain(new StartupTask(25));
        }
        // load returns true even when zero records came in, so the constructor still logs
        // end_epg_load.
        return true;
    }
}
